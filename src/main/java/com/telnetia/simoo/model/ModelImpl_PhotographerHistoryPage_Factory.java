/*
 * Supplies ModelImpl.PhotographerHistoryPage objects to dependency injection: the stored provider
 * of Service.PhotographerHistoryPage is asked for a service on every get, and that service goes
 * straight into the model's constructor.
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
public final class ModelImpl_PhotographerHistoryPage_Factory implements Factory<ModelImpl.PhotographerHistoryPage> {
  /**
   * Not called during construction; get is its only reader.
   */
  private final Provider<Service.PhotographerHistoryPage> serviceProvider;

  public ModelImpl_PhotographerHistoryPage_Factory(Provider<Service.PhotographerHistoryPage> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * One provider lookup and one new model per call.
   */
  @Override
  public ModelImpl.PhotographerHistoryPage get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Does the same as the public constructor.
   */
  public static ModelImpl_PhotographerHistoryPage_Factory create(Provider<Service.PhotographerHistoryPage> serviceProvider) {
    return new ModelImpl_PhotographerHistoryPage_Factory(serviceProvider);
  }

  /**
   * Static builder that takes the service directly instead of a provider.
   */
  public static ModelImpl.PhotographerHistoryPage newInstance(Service.PhotographerHistoryPage service) {
    return new ModelImpl.PhotographerHistoryPage(service);
  }
}
