/*
 * Dagger factory for the AI image model contract. Each get() asks its provider for an
 * implementation and passes it through ModelModule.aiImg, which decides the object returned.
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
 * Metadata only; the factory caches nothing, so any activity-scoped reuse has to come from a
 * wrapper around it.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ModelModule_AIImgFactory implements Factory<Contract.ModelAIImg> {
  private final ModelModule module;

  private final Provider<ModelImpl.AIImg> implProvider;

  public ModelModule_AIImgFactory(ModelModule module,
      Provider<ModelImpl.AIImg> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelAIImg get() {
    return aiImg(module, implProvider.get());
  }

  public static ModelModule_AIImgFactory create(
      ModelModule module, Provider<ModelImpl.AIImg> implProvider) {
    return new ModelModule_AIImgFactory(module, implProvider);
  }

  public static Contract.ModelAIImg aiImg(
      ModelModule instance, ModelImpl.AIImg impl) {
    // A null from the module method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.aiImg(impl));
  }
}
