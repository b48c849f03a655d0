/*
 * Dagger Factory that builds a ModelImpl.AIImg from a Service.AIImg supplied by a Provider.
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
public final class ModelImpl_AIImg_Factory implements Factory<ModelImpl.AIImg> {
  private final Provider<Service.AIImg> serviceProvider;

  public ModelImpl_AIImg_Factory(Provider<Service.AIImg> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Each call asks the provider for a service and builds a fresh model, so nothing here caches
   * instances.
   */
  @Override
  public ModelImpl.AIImg get() {
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_AIImg_Factory create(Provider<Service.AIImg> serviceProvider) {
    return new ModelImpl_AIImg_Factory(serviceProvider);
  }

  /**
   * Builds the model directly from a service, usable without a provider.
   */
  public static ModelImpl.AIImg newInstance(Service.AIImg service) {
    return new ModelImpl.AIImg(service);
  }
}
