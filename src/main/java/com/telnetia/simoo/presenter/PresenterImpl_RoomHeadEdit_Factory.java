/*
 * Dagger factory for PresenterImpl.RoomHeadEdit that uses constructor injection alone. get() asks
 * the provider for a model and forwards it to newInstance, which calls the constructor.
 * newInstance can also build an instance from a model the caller already holds.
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
public final class PresenterImpl_RoomHeadEdit_Factory implements Factory<PresenterImpl.RoomHeadEdit> {
  private final Provider<Contract.ModelRoomHeadEdit> modelProvider;

  public PresenterImpl_RoomHeadEdit_Factory(Provider<Contract.ModelRoomHeadEdit> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.RoomHeadEdit get() {
    // Each call asks the provider again and constructs a separate RoomHeadEdit.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_RoomHeadEdit_Factory create(Provider<Contract.ModelRoomHeadEdit> modelProvider) {
    return new PresenterImpl_RoomHeadEdit_Factory(modelProvider);
  }

  public static PresenterImpl.RoomHeadEdit newInstance(Contract.ModelRoomHeadEdit model) {
    return new PresenterImpl.RoomHeadEdit(model);
  }
}
