/*
 * Supplies a Contract.ModelLoadMtqDetail. Each get() obtains a ModelImpl.LoadMtqDetail from
 * implProvider and lets ModelModule.loadMtqDetail map it to the contract type, rejecting a null
 * result.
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
public final class ModelModule_LoadMtqDetailFactory implements Factory<Contract.ModelLoadMtqDetail> {
  private final ModelModule module;

  /**
   * Queried lazily on every get() rather than in the constructor, so creating the factory never
   * builds the impl.
   */
  private final Provider<ModelImpl.LoadMtqDetail> implProvider;

  public ModelModule_LoadMtqDetailFactory(ModelModule module,
      Provider<ModelImpl.LoadMtqDetail> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelLoadMtqDetail get() {
    return loadMtqDetail(module, implProvider.get());
  }

  public static ModelModule_LoadMtqDetailFactory create(
      ModelModule module, Provider<ModelImpl.LoadMtqDetail> implProvider) {
    return new ModelModule_LoadMtqDetailFactory(module, implProvider);
  }

  /**
   * Usable without an instance. A null from loadMtqDetail makes checkNotNullFromProvides throw a
   * NullPointerException.
   */
  public static Contract.ModelLoadMtqDetail loadMtqDetail(
      ModelModule instance, ModelImpl.LoadMtqDetail impl) {
    return Preconditions.checkNotNullFromProvides(instance.loadMtqDetail(impl));
  }
}
