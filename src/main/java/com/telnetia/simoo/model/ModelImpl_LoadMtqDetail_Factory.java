/*
 * Creates ModelImpl.LoadMtqDetail objects for dependency injection, drawing a
 * Service.LoadMtqDetail from the held provider on each get and passing it to the model's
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
public final class ModelImpl_LoadMtqDetail_Factory implements Factory<ModelImpl.LoadMtqDetail> {
  /**
   * Left unqueried until get runs.
   */
  private final Provider<Service.LoadMtqDetail> serviceProvider;

  public ModelImpl_LoadMtqDetail_Factory(Provider<Service.LoadMtqDetail> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Each call yields a fresh model built around whatever service the provider returns.
   */
  @Override
  public ModelImpl.LoadMtqDetail get() {
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_LoadMtqDetail_Factory create(Provider<Service.LoadMtqDetail> serviceProvider) {
    return new ModelImpl_LoadMtqDetail_Factory(serviceProvider);
  }

  /**
   * Static builder for callers that already hold the service.
   */
  public static ModelImpl.LoadMtqDetail newInstance(Service.LoadMtqDetail service) {
    return new ModelImpl.LoadMtqDetail(service);
  }
}
