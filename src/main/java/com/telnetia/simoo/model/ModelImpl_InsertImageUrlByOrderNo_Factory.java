/*
 * Supplies ModelImpl.InsertImageUrlByOrderNo objects to dependency injection by asking a held
 * provider for a Service.InsertImageUrlByOrderNo and passing that service to the model's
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
public final class ModelImpl_InsertImageUrlByOrderNo_Factory implements Factory<ModelImpl.InsertImageUrlByOrderNo> {
  /**
   * Not touched by the constructor; only get reads it.
   */
  private final Provider<Service.InsertImageUrlByOrderNo> serviceProvider;

  public ModelImpl_InsertImageUrlByOrderNo_Factory(Provider<Service.InsertImageUrlByOrderNo> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Each call asks the provider once and wraps the result in a new model.
   */
  @Override
  public ModelImpl.InsertImageUrlByOrderNo get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Same effect as calling the public constructor.
   */
  public static ModelImpl_InsertImageUrlByOrderNo_Factory create(Provider<Service.InsertImageUrlByOrderNo> serviceProvider) {
    return new ModelImpl_InsertImageUrlByOrderNo_Factory(serviceProvider);
  }

  /**
   * Static path that needs no factory or provider.
   */
  public static ModelImpl.InsertImageUrlByOrderNo newInstance(Service.InsertImageUrlByOrderNo service) {
    return new ModelImpl.InsertImageUrlByOrderNo(service);
  }
}
