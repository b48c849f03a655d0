/*
 * Creates a ModelImpl.Delete on each get(), passing it the Service.Delete that the provider
 * returns at that call.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_Delete_Factory implements Factory<ModelImpl.Delete> {
  private final Provider<Service.Delete> serviceProvider;

  public ModelImpl_Delete_Factory(Provider<Service.Delete> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.Delete get() {
    return new ModelImpl.Delete(serviceProvider.get());
  }

  /**
   * Keeps the provider unread until get() is called, so creation order of services is deferred.
   */
  public static Factory<ModelImpl.Delete> create(Provider<Service.Delete> serviceProvider) {
    return new ModelImpl_Delete_Factory(serviceProvider);
  }
}
