/*
 * Supplies a Contract.ModelRoomHead by fetching a ModelImpl.RoomHead from implProvider and passing
 * it to ModelModule.roomHead each time get() runs. The result is checked so that null is never
 * returned.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope appears here only as metadata. This class holds no instance between calls.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ModelModule_RoomHeadFactory implements Factory<Contract.ModelRoomHead> {
  private final ModelModule module;

  private final Provider<ModelImpl.RoomHead> implProvider;

  public ModelModule_RoomHeadFactory(ModelModule module,
      Provider<ModelImpl.RoomHead> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelRoomHead get() {
    return roomHead(module, implProvider.get());
  }

  public static ModelModule_RoomHeadFactory create(
      ModelModule module, Provider<ModelImpl.RoomHead> implProvider) {
    return new ModelModule_RoomHeadFactory(module, implProvider);
  }

  /**
   * Static so it works without a factory. It throws a NullPointerException when roomHead returns
   * null, rather than letting null through.
   */
  public static Contract.ModelRoomHead roomHead(
      ModelModule instance, ModelImpl.RoomHead impl) {
    return Preconditions.checkNotNullFromProvides(instance.roomHead(impl));
  }
}
