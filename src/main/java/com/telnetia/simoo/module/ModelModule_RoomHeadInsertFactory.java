/*
 * Produces a Contract.ModelRoomHeadInsert from a ModelImpl.RoomHeadInsert. get() resolves the impl
 * through implProvider, calls ModelModule.roomHeadInsert with it, and null-checks the result.
 * Nothing is resolved in the constructor.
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
public final class ModelModule_RoomHeadInsertFactory implements Factory<Contract.ModelRoomHeadInsert> {
  private final ModelModule module;

  /**
   * Queried on each get(), so creating this factory does not build a RoomHeadInsert.
   */
  private final Provider<ModelImpl.RoomHeadInsert> implProvider;

  public ModelModule_RoomHeadInsertFactory(ModelModule module,
      Provider<ModelImpl.RoomHeadInsert> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelRoomHeadInsert get() {
    return roomHeadInsert(module, implProvider.get());
  }

  public static ModelModule_RoomHeadInsertFactory create(
      ModelModule module, Provider<ModelImpl.RoomHeadInsert> implProvider) {
    return new ModelModule_RoomHeadInsertFactory(module, implProvider);
  }

  /**
   * Can be called directly with any module and impl. A null result from roomHeadInsert makes
   * checkNotNullFromProvides throw a NullPointerException.
   */
  public static Contract.ModelRoomHeadInsert roomHeadInsert(
      ModelModule instance, ModelImpl.RoomHeadInsert impl) {
    return Preconditions.checkNotNullFromProvides(instance.roomHeadInsert(impl));
  }
}
