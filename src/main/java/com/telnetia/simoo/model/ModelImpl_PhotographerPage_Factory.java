/*
 * Produces ModelImpl.PhotographerPage objects for dependency injection by taking a
 * Service.PhotographerPage from a held provider on each get and passing it to the model's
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
public final class ModelImpl_PhotographerPage_Factory implements Factory<ModelImpl.PhotographerPage> {
  /**
   * Resolved lazily, only inside get.
   */
  private final Provider<Service.PhotographerPage> serviceProvider;

  public ModelImpl_PhotographerPage_Factory(Provider<Service.PhotographerPage> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Never reuses a model; each call constructs a new one.
   */
  @Override
  public ModelImpl.PhotographerPage get() {
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_PhotographerPage_Factory create(Provider<Service.PhotographerPage> serviceProvider) {
    return new ModelImpl_PhotographerPage_Factory(serviceProvider);
  }

  /**
   * Builds from a service the caller already has.
   */
  public static ModelImpl.PhotographerPage newInstance(Service.PhotographerPage service) {
    return new ModelImpl.PhotographerPage(service);
  }
}
