/*
 * Dagger factory for ModelImpl.VenueConfig. Each get call takes a fresh Service.VenueConfig from
 * the injected provider and passes it to newInstance, which always constructs a new
 * ModelImpl.VenueConfig. The static create and newInstance methods let other generated code build
 * either the factory or the object directly, without holding a factory instance.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModelImpl_VenueConfig_Factory implements Factory<ModelImpl.VenueConfig> {
  private final Provider<Service.VenueConfig> venueConfigProvider;

  public ModelImpl_VenueConfig_Factory(Provider<Service.VenueConfig> venueConfigProvider) {
    this.venueConfigProvider = venueConfigProvider;
  }

  @Override
  public ModelImpl.VenueConfig get() {
    return newInstance(venueConfigProvider.get());
  }

  public static ModelImpl_VenueConfig_Factory create(
      Provider<Service.VenueConfig> venueConfigProvider) {
    return new ModelImpl_VenueConfig_Factory(venueConfigProvider);
  }

  public static ModelImpl.VenueConfig newInstance(Service.VenueConfig venueConfig) {
    return new ModelImpl.VenueConfig(venueConfig);
  }
}
