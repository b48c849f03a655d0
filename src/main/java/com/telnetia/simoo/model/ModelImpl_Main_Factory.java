/*
 * Builds ModelImpl.Main objects for dependency injection from a provider of Service.MainUploadLog;
 * each get fetches the service and passes it to the ModelImpl.Main constructor.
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
public final class ModelImpl_Main_Factory implements Factory<ModelImpl.Main> {
  /**
   * Typed Service.MainUploadLog, so the model and service names differ here.
   */
  private final Provider<Service.MainUploadLog> serviceProvider;

  public ModelImpl_Main_Factory(Provider<Service.MainUploadLog> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Creates a new ModelImpl.Main on every call.
   */
  @Override
  public ModelImpl.Main get() {
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_Main_Factory create(Provider<Service.MainUploadLog> serviceProvider) {
    return new ModelImpl_Main_Factory(serviceProvider);
  }

  /**
   * Skips the provider when the service is already available.
   */
  public static ModelImpl.Main newInstance(Service.MainUploadLog service) {
    return new ModelImpl.Main(service);
  }
}
