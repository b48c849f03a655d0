/*
 * Creates ModelImpl.RoomHeadDelete objects for dependency injection: each get asks the stored
 * provider for a Service.RoomHeadDelete and passes it to the model's constructor.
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
public final class ModelImpl_RoomHeadDelete_Factory implements Factory<ModelImpl.RoomHeadDelete> {
  /**
   * Queried only when get runs, not at construction.
   */
  private final Provider<Service.RoomHeadDelete> serviceProvider;

  public ModelImpl_RoomHeadDelete_Factory(Provider<Service.RoomHeadDelete> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * One new model per call, built around the provider's current service.
   */
  @Override
  public ModelImpl.RoomHeadDelete get() {
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_RoomHeadDelete_Factory create(Provider<Service.RoomHeadDelete> serviceProvider) {
    return new ModelImpl_RoomHeadDelete_Factory(serviceProvider);
  }

  /**
   * Wires an existing service directly.
   */
  public static ModelImpl.RoomHeadDelete newInstance(Service.RoomHeadDelete service) {
    return new ModelImpl.RoomHeadDelete(service);
  }
}
