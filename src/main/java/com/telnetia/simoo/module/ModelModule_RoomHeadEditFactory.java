/*
 * Supplies a Contract.ModelRoomHeadEdit on request. Each get() takes a ModelImpl.RoomHeadEdit from
 * implProvider and lets ModelModule.roomHeadEdit produce the contract value, which must not be
 * null.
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

@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ModelModule_RoomHeadEditFactory implements Factory<Contract.ModelRoomHeadEdit> {
  /**
   * Set once in the constructor and never replaced. Every get() reaches this same module object.
   */
  private final ModelModule module;

  private final Provider<ModelImpl.RoomHeadEdit> implProvider;

  public ModelModule_RoomHeadEditFactory(ModelModule module,
      Provider<ModelImpl.RoomHeadEdit> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Asks the provider anew on each call. Reuse of the impl depends on that provider and not on
   * this factory.
   */
  @Override
  public Contract.ModelRoomHeadEdit get() {
    return roomHeadEdit(module, implProvider.get());
  }

  public static ModelModule_RoomHeadEditFactory create(
      ModelModule module, Provider<ModelImpl.RoomHeadEdit> implProvider) {
    return new ModelModule_RoomHeadEditFactory(module, implProvider);
  }

  /**
   * Throws a NullPointerException if roomHeadEdit returns null.
   */
  public static Contract.ModelRoomHeadEdit roomHeadEdit(
      ModelModule instance, ModelImpl.RoomHeadEdit impl) {
    return Preconditions.checkNotNullFromProvides(instance.roomHeadEdit(impl));
  }
}
