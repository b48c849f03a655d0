/*
 * Dagger Factory for ModelImpl.ActivityDetail, wrapping a Service.ActivityDetail taken from a
 * Provider.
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
public final class ModelImpl_ActivityDetail_Factory implements Factory<ModelImpl.ActivityDetail> {
  /**
   * The only state held; final and set once in the constructor.
   */
  private final Provider<Service.ActivityDetail> serviceProvider;

  public ModelImpl_ActivityDetail_Factory(Provider<Service.ActivityDetail> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.ActivityDetail get() {
    // Fetches a service then delegates to newInstance, giving a distinct model per call.
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_ActivityDetail_Factory create(
      Provider<Service.ActivityDetail> serviceProvider) {
    return new ModelImpl_ActivityDetail_Factory(serviceProvider);
  }

  /**
   * Passes the service straight to the model constructor with no null check here.
   */
  public static ModelImpl.ActivityDetail newInstance(Service.ActivityDetail service) {
    return new ModelImpl.ActivityDetail(service);
  }
}
