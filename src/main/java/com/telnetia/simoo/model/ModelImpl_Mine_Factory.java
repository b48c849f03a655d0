/*
 * Produces a ModelImpl.Mine on each get() call, backed by a Service.Mine taken from the provider.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_Mine_Factory implements Factory<ModelImpl.Mine> {
  private final Provider<Service.Mine> serviceProvider;

  public ModelImpl_Mine_Factory(Provider<Service.Mine> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.Mine get() {
    return new ModelImpl.Mine(serviceProvider.get());
  }

  /**
   * Stores the provider without calling it; the service is fetched lazily in get().
   */
  public static Factory<ModelImpl.Mine> create(Provider<Service.Mine> serviceProvider) {
    return new ModelImpl_Mine_Factory(serviceProvider);
  }
}
