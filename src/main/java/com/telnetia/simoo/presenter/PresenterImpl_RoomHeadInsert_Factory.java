/*
 * Dagger factory for PresenterImpl.RoomHeadInsert that uses the constructor only. get() takes a
 * model from the provider and hands it to newInstance, which constructs the object. newInstance
 * can also be used directly with a model that is already at hand, without a provider.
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
public final class PresenterImpl_RoomHeadInsert_Factory implements Factory<PresenterImpl.RoomHeadInsert> {
  private final Provider<Contract.ModelRoomHeadInsert> modelProvider;

  public PresenterImpl_RoomHeadInsert_Factory(Provider<Contract.ModelRoomHeadInsert> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.RoomHeadInsert get() {
    // A new RoomHeadInsert is built on every call, with the provider asked again each time.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_RoomHeadInsert_Factory create(Provider<Contract.ModelRoomHeadInsert> modelProvider) {
    return new PresenterImpl_RoomHeadInsert_Factory(modelProvider);
  }

  public static PresenterImpl.RoomHeadInsert newInstance(Contract.ModelRoomHeadInsert model) {
    return new PresenterImpl.RoomHeadInsert(model);
  }
}
