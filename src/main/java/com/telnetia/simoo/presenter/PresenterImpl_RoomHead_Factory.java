/*
 * Dagger factory for PresenterImpl.RoomHead that uses constructor injection alone. get() pulls a
 * model from the provider and passes it to newInstance, which calls the constructor. newInstance
 * can also build an instance from a model the caller already holds.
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
public final class PresenterImpl_RoomHead_Factory implements Factory<PresenterImpl.RoomHead> {
  private final Provider<Contract.ModelRoomHead> modelProvider;

  public PresenterImpl_RoomHead_Factory(Provider<Contract.ModelRoomHead> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.RoomHead get() {
    // Every call constructs a new RoomHead rather than reusing an earlier one.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_RoomHead_Factory create(Provider<Contract.ModelRoomHead> modelProvider) {
    return new PresenterImpl_RoomHead_Factory(modelProvider);
  }

  public static PresenterImpl.RoomHead newInstance(Contract.ModelRoomHead model) {
    return new PresenterImpl.RoomHead(model);
  }
}
