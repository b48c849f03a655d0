/*
 * Supplies ModelImpl.RoomHeadEdit objects to dependency injection, drawing a Service.RoomHeadEdit
 * from the held provider on every get and giving it to the model's constructor.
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
public final class ModelImpl_RoomHeadEdit_Factory implements Factory<ModelImpl.RoomHeadEdit> {
  /**
   * Untouched until get is called.
   */
  private final Provider<Service.RoomHeadEdit> serviceProvider;

  public ModelImpl_RoomHeadEdit_Factory(Provider<Service.RoomHeadEdit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Creates a new model each time rather than caching one.
   */
  @Override
  public ModelImpl.RoomHeadEdit get() {
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_RoomHeadEdit_Factory create(Provider<Service.RoomHeadEdit> serviceProvider) {
    return new ModelImpl_RoomHeadEdit_Factory(serviceProvider);
  }

  /**
   * Static builder that needs no provider.
   */
  public static ModelImpl.RoomHeadEdit newInstance(Service.RoomHeadEdit service) {
    return new ModelImpl.RoomHeadEdit(service);
  }
}
