/*
 * Delivers a Contract.PresenterRoomHeadInsert by asking implProvider for a
 * PresenterImpl.RoomHeadInsert and handing it to PresenterModule.roomHeadInsert, whose result must
 * be non-null.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ActivityScope is noted here as metadata, yet the class keeps no built presenter, so each get()
 * makes fresh provider and module calls.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_RoomHeadInsertFactory implements Factory<Contract.PresenterRoomHeadInsert> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.RoomHeadInsert> implProvider;

  public PresenterModule_RoomHeadInsertFactory(PresenterModule module,
      Provider<PresenterImpl.RoomHeadInsert> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterRoomHeadInsert get() {
    // The implementation is obtained before the module method runs, so that method always receives
    // a built argument.
    return roomHeadInsert(module, implProvider.get());
  }

  public static PresenterModule_RoomHeadInsertFactory create(
      PresenterModule module, Provider<PresenterImpl.RoomHeadInsert> implProvider) {
    return new PresenterModule_RoomHeadInsertFactory(module, implProvider);
  }

  public static Contract.PresenterRoomHeadInsert roomHeadInsert(
      PresenterModule instance, PresenterImpl.RoomHeadInsert impl) {
    // A null from roomHeadInsert ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.roomHeadInsert(impl));
  }
}
