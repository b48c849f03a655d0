/*
 * Supplies a Contract.ModelGetSaasToken on demand. get() asks implProvider for a
 * ModelImpl.GetSaasToken, passes it to ModelModule.getSaasToken, and returns the module's result
 * once it passes a null check.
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
 * The scope name is only recorded here as metadata. get() keeps no instance of its own, so every
 * call goes back to the module.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ModelModule_GetSaasTokenFactory implements Factory<Contract.ModelGetSaasToken> {
  private final ModelModule module;

  private final Provider<ModelImpl.GetSaasToken> implProvider;

  public ModelModule_GetSaasTokenFactory(ModelModule module,
      Provider<ModelImpl.GetSaasToken> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelGetSaasToken get() {
    return getSaasToken(module, implProvider.get());
  }

  public static ModelModule_GetSaasTokenFactory create(
      ModelModule module, Provider<ModelImpl.GetSaasToken> implProvider) {
    return new ModelModule_GetSaasTokenFactory(module, implProvider);
  }

  /**
   * Being static, this can be called without a factory instance. If the module returns null,
   * checkNotNullFromProvides throws a NullPointerException instead of passing the null on.
   */
  public static Contract.ModelGetSaasToken getSaasToken(
      ModelModule instance, ModelImpl.GetSaasToken impl) {
    return Preconditions.checkNotNullFromProvides(instance.getSaasToken(impl));
  }
}
