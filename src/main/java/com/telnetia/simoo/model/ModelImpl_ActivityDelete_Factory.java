/*
 * Dagger Factory that creates ModelImpl.ActivityDelete objects around a Service.ActivityDelete
 * pulled from a Provider.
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
public final class ModelImpl_ActivityDelete_Factory implements Factory<ModelImpl.ActivityDelete> {
  private final Provider<Service.ActivityDelete> serviceProvider;

  public ModelImpl_ActivityDelete_Factory(Provider<Service.ActivityDelete> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Resolves the provider and constructs a new model on every call; this class keeps no instance.
   */
  @Override
  public ModelImpl.ActivityDelete get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Static creation used in place of the constructor; it only stores the provider.
   */
  public static ModelImpl_ActivityDelete_Factory create(
      Provider<Service.ActivityDelete> serviceProvider) {
    return new ModelImpl_ActivityDelete_Factory(serviceProvider);
  }

  /**
   * Shared by get and by direct callers that already hold a service.
   */
  public static ModelImpl.ActivityDelete newInstance(Service.ActivityDelete service) {
    return new ModelImpl.ActivityDelete(service);
  }
}
