/*
 * Dagger Factory creating ModelImpl.ActivityGetTaskId objects from a Service.ActivityGetTaskId
 * delivered by a Provider.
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
public final class ModelImpl_ActivityGetTaskId_Factory implements Factory<ModelImpl.ActivityGetTaskId> {
  /**
   * The provider is held, not the service, so the service lookup is deferred to each get.
   */
  private final Provider<Service.ActivityGetTaskId> serviceProvider;

  public ModelImpl_ActivityGetTaskId_Factory(Provider<Service.ActivityGetTaskId> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.ActivityGetTaskId get() {
    // One new model per call, built through newInstance.
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_ActivityGetTaskId_Factory create(
      Provider<Service.ActivityGetTaskId> serviceProvider) {
    return new ModelImpl_ActivityGetTaskId_Factory(serviceProvider);
  }

  /**
   * Direct construction path shared with get, taking an existing service.
   */
  public static ModelImpl.ActivityGetTaskId newInstance(Service.ActivityGetTaskId service) {
    return new ModelImpl.ActivityGetTaskId(service);
  }
}
