/*
 * Maps a ModelImpl.PhotographerHistoryPage into a Contract.ModelPhotographerHistoryPage. get()
 * takes the impl from implProvider and calls ModelModule.photographerHistoryPage with it. The only
 * state is the module and the provider set in the constructor, and both are final.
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
public final class ModelModule_PhotographerHistoryPageFactory implements Factory<Contract.ModelPhotographerHistoryPage> {
  private final ModelModule module;

  /**
   * This provider is asked on each get(), not once at construction, so the impl is resolved late.
   */
  private final Provider<ModelImpl.PhotographerHistoryPage> implProvider;

  public ModelModule_PhotographerHistoryPageFactory(ModelModule module,
      Provider<ModelImpl.PhotographerHistoryPage> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelPhotographerHistoryPage get() {
    return photographerHistoryPage(module, implProvider.get());
  }

  public static ModelModule_PhotographerHistoryPageFactory create(
      ModelModule module, Provider<ModelImpl.PhotographerHistoryPage> implProvider) {
    return new ModelModule_PhotographerHistoryPageFactory(module, implProvider);
  }

  /**
   * Static helper shared by get() and by any caller holding its own module and impl. It throws a
   * NullPointerException if photographerHistoryPage returns null.
   */
  public static Contract.ModelPhotographerHistoryPage photographerHistoryPage(
      ModelModule instance, ModelImpl.PhotographerHistoryPage impl) {
    return Preconditions.checkNotNullFromProvides(instance.photographerHistoryPage(impl));
  }
}
