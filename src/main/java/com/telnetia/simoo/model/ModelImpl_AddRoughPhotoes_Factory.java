/*
 * Dagger Factory building ModelImpl.AddRoughPhotoes from a Service.AddRoughPhotos; the two names
 * differ in spelling and both are used as declared.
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
public final class ModelImpl_AddRoughPhotoes_Factory implements Factory<ModelImpl.AddRoughPhotoes> {
  /**
   * The provider type is Service.AddRoughPhotos, not a type named after the model.
   */
  private final Provider<Service.AddRoughPhotos> serviceProvider;

  public ModelImpl_AddRoughPhotoes_Factory(Provider<Service.AddRoughPhotos> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.AddRoughPhotoes get() {
    // Each call fetches a service and wraps it in a new model.
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_AddRoughPhotoes_Factory create(
      Provider<Service.AddRoughPhotos> serviceProvider) {
    return new ModelImpl_AddRoughPhotoes_Factory(serviceProvider);
  }

  /**
   * Usable without Dagger given a service.
   */
  public static ModelImpl.AddRoughPhotoes newInstance(Service.AddRoughPhotos service) {
    return new ModelImpl.AddRoughPhotoes(service);
  }
}
