/*
 * Dagger Factory that makes ModelImpl.GetCityList objects from a Service.GetCityList supplied by a
 * Provider.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelImpl_GetCityList_Factory implements Factory<ModelImpl.GetCityList> {
  private final Provider<Service.GetCityList> serviceProvider;

  public ModelImpl_GetCityList_Factory(Provider<Service.GetCityList> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.GetCityList get() {
    // Builds a fresh model per call after resolving the service, so callers that need one shared
    // instance must keep it themselves.
    return newInstance(serviceProvider.get());
  }

  /**
   * Static entry that only captures the provider.
   */
  public static ModelImpl_GetCityList_Factory create(
      Provider<Service.GetCityList> serviceProvider) {
    return new ModelImpl_GetCityList_Factory(serviceProvider);
  }

  /**
   * Constructs the model from an existing service without a provider.
   */
  public static ModelImpl.GetCityList newInstance(Service.GetCityList service) {
    return new ModelImpl.GetCityList(service);
  }
}
