/*
 * Builds ModelImpl.RoomHead objects for dependency injection, taking a Service.RoomHead from the
 * held provider on each get and passing it to the model's constructor.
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
public final class ModelImpl_RoomHead_Factory implements Factory<ModelImpl.RoomHead> {
  /**
   * Asked for a service only when get runs.
   */
  private final Provider<Service.RoomHead> serviceProvider;

  public ModelImpl_RoomHead_Factory(Provider<Service.RoomHead> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * A new model is created on every call.
   */
  @Override
  public ModelImpl.RoomHead get() {
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_RoomHead_Factory create(Provider<Service.RoomHead> serviceProvider) {
    return new ModelImpl_RoomHead_Factory(serviceProvider);
  }

  /**
   * Static path for a service already in hand.
   */
  public static ModelImpl.RoomHead newInstance(Service.RoomHead service) {
    return new ModelImpl.RoomHead(service);
  }
}
