/*
 * Creates a ModelImpl.CompletedTask per get() call, backed by a Service.Task from the stored
 * provider. ModelImpl_Index_Factory draws on the same Service.Task type.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_CompletedTask_Factory implements Factory<ModelImpl.CompletedTask> {
  private final Provider<Service.Task> serviceProvider;

  public ModelImpl_CompletedTask_Factory(Provider<Service.Task> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.CompletedTask get() {
    // A new model object is built each time, even if the provider hands back the same service.
    return new ModelImpl.CompletedTask(serviceProvider.get());
  }

  public static Factory<ModelImpl.CompletedTask> create(Provider<Service.Task> serviceProvider) {
    return new ModelImpl_CompletedTask_Factory(serviceProvider);
  }
}
