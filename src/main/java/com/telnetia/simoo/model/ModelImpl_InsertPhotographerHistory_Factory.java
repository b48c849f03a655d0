/*
 * Produces ModelImpl.InsertPhotographerHistory objects for dependency injection: get takes a
 * Service.InsertPhotographerHistory from the stored provider and gives it to the model's
 * constructor, so the service is resolved at request time rather than when the factory is made.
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
public final class ModelImpl_InsertPhotographerHistory_Factory implements Factory<ModelImpl.InsertPhotographerHistory> {
  /**
   * Read once per get call.
   */
  private final Provider<Service.InsertPhotographerHistory> serviceProvider;

  public ModelImpl_InsertPhotographerHistory_Factory(Provider<Service.InsertPhotographerHistory> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Always creates a new model object.
   */
  @Override
  public ModelImpl.InsertPhotographerHistory get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Equivalent to the public constructor.
   */
  public static ModelImpl_InsertPhotographerHistory_Factory create(Provider<Service.InsertPhotographerHistory> serviceProvider) {
    return new ModelImpl_InsertPhotographerHistory_Factory(serviceProvider);
  }

  /**
   * Wires a given service directly, with no provider involved.
   */
  public static ModelImpl.InsertPhotographerHistory newInstance(Service.InsertPhotographerHistory service) {
    return new ModelImpl.InsertPhotographerHistory(service);
  }
}
