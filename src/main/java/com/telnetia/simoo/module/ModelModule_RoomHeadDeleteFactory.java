/*
 * Produces a Contract.ModelRoomHeadDelete from a ModelImpl.RoomHeadDelete. get() asks implProvider
 * for the impl, passes it to ModelModule.roomHeadDelete, and returns the result only if it is not
 * null. The constructor merely stores the module and the provider.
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
public final class ModelModule_RoomHeadDeleteFactory implements Factory<Contract.ModelRoomHeadDelete> {
  private final ModelModule module;

  /**
   * Called on each get(), so the impl is not created until something asks this factory for a
   * value.
   */
  private final Provider<ModelImpl.RoomHeadDelete> implProvider;

  public ModelModule_RoomHeadDeleteFactory(ModelModule module,
      Provider<ModelImpl.RoomHeadDelete> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelRoomHeadDelete get() {
    return roomHeadDelete(module, implProvider.get());
  }

  public static ModelModule_RoomHeadDeleteFactory create(
      ModelModule module, Provider<ModelImpl.RoomHeadDelete> implProvider) {
    return new ModelModule_RoomHeadDeleteFactory(module, implProvider);
  }

  /**
   * Rejects a null from roomHeadDelete with a NullPointerException, so the contract type always
   * comes back non-null.
   */
  public static Contract.ModelRoomHeadDelete roomHeadDelete(
      ModelModule instance, ModelImpl.RoomHeadDelete impl) {
    return Preconditions.checkNotNullFromProvides(instance.roomHeadDelete(impl));
  }
}
