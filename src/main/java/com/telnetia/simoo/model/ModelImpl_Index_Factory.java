/*
 * Returns a new ModelImpl.Index per get(), built on the Service.Task that the provider yields;
 * ModelImpl_CompletedTask_Factory uses the same service type.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_Index_Factory implements Factory<ModelImpl.Index> {
  private final Provider<Service.Task> serviceProvider;

  public ModelImpl_Index_Factory(Provider<Service.Task> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.Index get() {
    // Each call builds a fresh model, even when the provider returns a shared service.
    return new ModelImpl.Index(serviceProvider.get());
  }

  public static Factory<ModelImpl.Index> create(Provider<Service.Task> serviceProvider) {
    return new ModelImpl_Index_Factory(serviceProvider);
  }
}
