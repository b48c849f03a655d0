/*
 * Builds ModelImpl.GetUserDetail objects for dependency injection: the factory keeps a provider of
 * Service.GetUserDetail and, on each get, asks it for a service and hands that to the model's
 * constructor.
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
public final class ModelImpl_GetUserDetail_Factory implements Factory<ModelImpl.GetUserDetail> {
  /**
   * Queried only inside get, not when the factory is built.
   */
  private final Provider<Service.GetUserDetail> serviceProvider;

  public ModelImpl_GetUserDetail_Factory(Provider<Service.GetUserDetail> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Returns a new model on every call.
   */
  @Override
  public ModelImpl.GetUserDetail get() {
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_GetUserDetail_Factory create(Provider<Service.GetUserDetail> serviceProvider) {
    return new ModelImpl_GetUserDetail_Factory(serviceProvider);
  }

  /**
   * Builds directly from a service already in hand, skipping the provider.
   */
  public static ModelImpl.GetUserDetail newInstance(Service.GetUserDetail service) {
    return new ModelImpl.GetUserDetail(service);
  }
}
