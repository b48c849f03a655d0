/*
 * Creates a Contract.PresenterRoomHeadDelete by getting a PresenterImpl.RoomHeadDelete from
 * implProvider and passing it to PresenterModule.roomHeadDelete, null-checking the return.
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
 * The ActivityScope here is metadata only, and since no field holds a built presenter, every get()
 * runs the provider and the module method again.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_RoomHeadDeleteFactory implements Factory<Contract.PresenterRoomHeadDelete> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.RoomHeadDelete> implProvider;

  /**
   * Stores both references unchanged, and nothing is resolved until get() is first called.
   */
  public PresenterModule_RoomHeadDeleteFactory(PresenterModule module,
      Provider<PresenterImpl.RoomHeadDelete> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterRoomHeadDelete get() {
    return roomHeadDelete(module, implProvider.get());
  }

  public static PresenterModule_RoomHeadDeleteFactory create(
      PresenterModule module, Provider<PresenterImpl.RoomHeadDelete> implProvider) {
    return new PresenterModule_RoomHeadDeleteFactory(module, implProvider);
  }

  public static Contract.PresenterRoomHeadDelete roomHeadDelete(
      PresenterModule instance, PresenterImpl.RoomHeadDelete impl) {
    // NullPointerException is thrown if roomHeadDelete returns null.
    return Preconditions.checkNotNullFromProvides(instance.roomHeadDelete(impl));
  }
}
