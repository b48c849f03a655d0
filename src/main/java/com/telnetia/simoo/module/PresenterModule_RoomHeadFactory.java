/*
 * Provides a Contract.PresenterRoomHead by passing the PresenterImpl.RoomHead from implProvider to
 * PresenterModule.roomHead and null-checking the result.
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
 * The scope is recorded as metadata only, so each get() call repeats the whole chain.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_RoomHeadFactory implements Factory<Contract.PresenterRoomHead> {
  private final PresenterModule module;

  /**
   * It is resolved lazily: it is not called at construction, only inside get().
   */
  private final Provider<PresenterImpl.RoomHead> implProvider;

  public PresenterModule_RoomHeadFactory(PresenterModule module,
      Provider<PresenterImpl.RoomHead> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterRoomHead get() {
    return roomHead(module, implProvider.get());
  }

  /**
   * A static shortcut that only calls the constructor.
   */
  public static PresenterModule_RoomHeadFactory create(
      PresenterModule module, Provider<PresenterImpl.RoomHead> implProvider) {
    return new PresenterModule_RoomHeadFactory(module, implProvider);
  }

  public static Contract.PresenterRoomHead roomHead(
      PresenterModule instance, PresenterImpl.RoomHead impl) {
    // Usable without a factory instance, it throws NullPointerException if roomHead returns null.
    return Preconditions.checkNotNullFromProvides(instance.roomHead(impl));
  }
}
