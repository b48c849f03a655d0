/*
 * Yields a Contract.PresenterRoomHeadEdit: get() fetches a PresenterImpl.RoomHeadEdit from
 * implProvider and returns what PresenterModule.roomHeadEdit produces from it after a null check.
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
 * No presenter is cached by this class and ActivityScope is only recorded, so two get() calls mean
 * two provider calls and two module calls.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_RoomHeadEditFactory implements Factory<Contract.PresenterRoomHeadEdit> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.RoomHeadEdit> implProvider;

  public PresenterModule_RoomHeadEditFactory(PresenterModule module,
      Provider<PresenterImpl.RoomHeadEdit> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterRoomHeadEdit get() {
    // Delegates to the static method so the null check is shared.
    return roomHeadEdit(module, implProvider.get());
  }

  public static PresenterModule_RoomHeadEditFactory create(
      PresenterModule module, Provider<PresenterImpl.RoomHeadEdit> implProvider) {
    return new PresenterModule_RoomHeadEditFactory(module, implProvider);
  }

  public static Contract.PresenterRoomHeadEdit roomHeadEdit(
      PresenterModule instance, PresenterImpl.RoomHeadEdit impl) {
    // checkNotNullFromProvides turns a null from roomHeadEdit into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.roomHeadEdit(impl));
  }
}
