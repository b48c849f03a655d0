/*
 * Produces Contract.ModelVenueConfig on every get(). It draws a ModelImpl.VenueConfig from a
 * provider, hands it to ModelModule.venueConfig and null-checks the module's return value.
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
public final class ModelModule_VenueConfigFactory implements Factory<Contract.ModelVenueConfig> {
  /**
   * Supplied by the caller and kept for the factory's lifetime; get() fails with
   * NullPointerException if it is null.
   */
  private final ModelModule module;

  private final Provider<ModelImpl.VenueConfig> implProvider;

  public ModelModule_VenueConfigFactory(ModelModule module,
      Provider<ModelImpl.VenueConfig> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelVenueConfig get() {
    return venueConfig(module, implProvider.get());
  }

  public static ModelModule_VenueConfigFactory create(
      ModelModule module, Provider<ModelImpl.VenueConfig> implProvider) {
    return new ModelModule_VenueConfigFactory(module, implProvider);
  }

  /** Proxies {@link ModelModule#venueConfig(ModelImpl.VenueConfig)}. */
  public static Contract.ModelVenueConfig venueConfig(
      ModelModule instance, ModelImpl.VenueConfig impl) {
    // Static so the module method can be called directly with an explicit module and
    // implementation; the null check still applies.
    return Preconditions.checkNotNullFromProvides(instance.venueConfig(impl));
  }
}
