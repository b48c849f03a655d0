/*
 * Supplies Contract.ModelUpdateIotUserDetail to Dagger. It takes a ModelImpl.UpdateIotUserDetail
 * from its provider, passes it to ModelModule.updateIotUserDetail, returns the result and rejects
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

/**
 * The activity scope is recorded here for the component, but the factory itself caches nothing, so
 * each get() calls the module again.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ModelModule_UpdateIotUserDetailFactory implements Factory<Contract.ModelUpdateIotUserDetail> {
  private final ModelModule module;

  /**
   * This provider is queried once per get(), so the implementation is resolved when get() runs,
   * not when the factory is constructed.
   */
  private final Provider<ModelImpl.UpdateIotUserDetail> implProvider;

  public ModelModule_UpdateIotUserDetailFactory(ModelModule module,
      Provider<ModelImpl.UpdateIotUserDetail> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelUpdateIotUserDetail get() {
    return updateIotUserDetail(module, implProvider.get());
  }

  public static ModelModule_UpdateIotUserDetailFactory create(
      ModelModule module, Provider<ModelImpl.UpdateIotUserDetail> implProvider) {
    return new ModelModule_UpdateIotUserDetailFactory(module, implProvider);
  }

  /** Proxies {@link ModelModule#updateIotUserDetail(ModelImpl.UpdateIotUserDetail)}. */
  public static Contract.ModelUpdateIotUserDetail updateIotUserDetail(
      ModelModule instance, ModelImpl.UpdateIotUserDetail impl) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.updateIotUserDetail(impl));
  }
}
