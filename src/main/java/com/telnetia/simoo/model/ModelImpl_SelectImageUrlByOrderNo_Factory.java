/*
 * Creates ModelImpl.SelectImageUrlByOrderNo objects for dependency injection: the stored provider
 * of Service.SelectImageUrlByOrderNo is queried on every get, and the service it returns is passed
 * to the model's constructor.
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
public final class ModelImpl_SelectImageUrlByOrderNo_Factory implements Factory<ModelImpl.SelectImageUrlByOrderNo> {
  /**
   * Not queried by the constructor; get is the only place it is read.
   */
  private final Provider<Service.SelectImageUrlByOrderNo> serviceProvider;

  public ModelImpl_SelectImageUrlByOrderNo_Factory(Provider<Service.SelectImageUrlByOrderNo> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * One provider lookup and one new model per call.
   */
  @Override
  public ModelImpl.SelectImageUrlByOrderNo get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Same result as the public constructor.
   */
  public static ModelImpl_SelectImageUrlByOrderNo_Factory create(Provider<Service.SelectImageUrlByOrderNo> serviceProvider) {
    return new ModelImpl_SelectImageUrlByOrderNo_Factory(serviceProvider);
  }

  /**
   * Builds directly from a given service, no provider needed.
   */
  public static ModelImpl.SelectImageUrlByOrderNo newInstance(Service.SelectImageUrlByOrderNo service) {
    return new ModelImpl.SelectImageUrlByOrderNo(service);
  }
}
