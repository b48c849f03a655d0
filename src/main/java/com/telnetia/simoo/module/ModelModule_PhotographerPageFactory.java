/*
 * Supplies a Contract.ModelPhotographerPage. get() fetches a ModelImpl.PhotographerPage from
 * implProvider and returns what ModelModule.photographerPage makes of it, after checking that the
 * result is not null.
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
 * The scope is recorded only as metadata. The factory itself reuses nothing across calls.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ModelModule_PhotographerPageFactory implements Factory<Contract.ModelPhotographerPage> {
  private final ModelModule module;

  private final Provider<ModelImpl.PhotographerPage> implProvider;

  public ModelModule_PhotographerPageFactory(ModelModule module,
      Provider<ModelImpl.PhotographerPage> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Order matters here: the impl is resolved first, then passed to the module. A failure in the
   * provider stops the call before the module runs.
   */
  @Override
  public Contract.ModelPhotographerPage get() {
    return photographerPage(module, implProvider.get());
  }

  public static ModelModule_PhotographerPageFactory create(
      ModelModule module, Provider<ModelImpl.PhotographerPage> implProvider) {
    return new ModelModule_PhotographerPageFactory(module, implProvider);
  }

  /**
   * Throws a NullPointerException when photographerPage yields null.
   */
  public static Contract.ModelPhotographerPage photographerPage(
      ModelModule instance, ModelImpl.PhotographerPage impl) {
    return Preconditions.checkNotNullFromProvides(instance.photographerPage(impl));
  }
}
