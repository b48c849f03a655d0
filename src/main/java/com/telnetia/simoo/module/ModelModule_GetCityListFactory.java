/*
 * Dagger factory for the city-list model contract. Each get() takes an implementation from the
 * injected provider and returns what ModelModule.getCityList makes of it.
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
public final class ModelModule_GetCityListFactory implements Factory<Contract.ModelGetCityList> {
  private final ModelModule module;

  private final Provider<ModelImpl.GetCityList> implProvider;

  public ModelModule_GetCityListFactory(ModelModule module,
      Provider<ModelImpl.GetCityList> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelGetCityList get() {
    // Nothing is cached; each call asks the provider again.
    return getCityList(module, implProvider.get());
  }

  public static ModelModule_GetCityListFactory create(
      ModelModule module, Provider<ModelImpl.GetCityList> implProvider) {
    return new ModelModule_GetCityListFactory(module, implProvider);
  }

  public static Contract.ModelGetCityList getCityList(
      ModelModule instance, ModelImpl.GetCityList impl) {
    // A static helper usable without a factory instance; a null from getCityList throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getCityList(impl));
  }
}
