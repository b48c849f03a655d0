/*
 * Produces a ModelImpl.ExecTask on each get() call, wiring in the Service.ExecTask obtained from
 * the stored provider.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_ExecTask_Factory implements Factory<ModelImpl.ExecTask> {
  private final Provider<Service.ExecTask> serviceProvider;

  public ModelImpl_ExecTask_Factory(Provider<Service.ExecTask> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.ExecTask get() {
    // The provider is consulted per call, so each model may or may not share one service instance.
    return new ModelImpl.ExecTask(serviceProvider.get());
  }

  public static Factory<ModelImpl.ExecTask> create(Provider<Service.ExecTask> serviceProvider) {
    return new ModelImpl_ExecTask_Factory(serviceProvider);
  }
}
