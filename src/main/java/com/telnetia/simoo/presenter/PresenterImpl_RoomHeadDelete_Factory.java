/*
 * Dagger factory for PresenterImpl.RoomHeadDelete that uses the constructor only. get() obtains a
 * model from the provider and passes it to newInstance, which constructs the object. newInstance
 * can also be called directly when the caller already has a model, without a provider.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PresenterImpl_RoomHeadDelete_Factory implements Factory<PresenterImpl.RoomHeadDelete> {
  private final Provider<Contract.ModelRoomHeadDelete> modelProvider;

  public PresenterImpl_RoomHeadDelete_Factory(Provider<Contract.ModelRoomHeadDelete> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.RoomHeadDelete get() {
    // Returns a new RoomHeadDelete on every call; instances are never cached.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_RoomHeadDelete_Factory create(Provider<Contract.ModelRoomHeadDelete> modelProvider) {
    return new PresenterImpl_RoomHeadDelete_Factory(modelProvider);
  }

  public static PresenterImpl.RoomHeadDelete newInstance(Contract.ModelRoomHeadDelete model) {
    return new PresenterImpl.RoomHeadDelete(model);
  }
}
