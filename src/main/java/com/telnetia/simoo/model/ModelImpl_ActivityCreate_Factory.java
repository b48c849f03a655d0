/*
 * Dagger Factory producing ModelImpl.ActivityCreate instances, each wrapping a
 * Service.ActivityCreate obtained from the stored provider.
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
public final class ModelImpl_ActivityCreate_Factory implements Factory<ModelImpl.ActivityCreate> {
  /**
   * Kept as a Provider so the service is resolved on each get rather than at construction.
   */
  private final Provider<Service.ActivityCreate> serviceProvider;

  public ModelImpl_ActivityCreate_Factory(Provider<Service.ActivityCreate> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.ActivityCreate get() {
    // No caching: every get returns a new model; whether the service repeats depends on the
    // provider.
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_ActivityCreate_Factory create(
      Provider<Service.ActivityCreate> serviceProvider) {
    return new ModelImpl_ActivityCreate_Factory(serviceProvider);
  }

  /**
   * Static path for building the model from a ready service.
   */
  public static ModelImpl.ActivityCreate newInstance(Service.ActivityCreate service) {
    return new ModelImpl.ActivityCreate(service);
  }
}
