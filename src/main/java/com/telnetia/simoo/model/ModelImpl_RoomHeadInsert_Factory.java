/*
 * Produces ModelImpl.RoomHeadInsert objects for dependency injection: get fetches a
 * Service.RoomHeadInsert from the stored provider and hands it to the model's constructor.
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
public final class ModelImpl_RoomHeadInsert_Factory implements Factory<ModelImpl.RoomHeadInsert> {
  /**
   * Read only inside get, so the service is resolved late.
   */
  private final Provider<Service.RoomHeadInsert> serviceProvider;

  public ModelImpl_RoomHeadInsert_Factory(Provider<Service.RoomHeadInsert> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Every call returns a separate new model.
   */
  @Override
  public ModelImpl.RoomHeadInsert get() {
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_RoomHeadInsert_Factory create(Provider<Service.RoomHeadInsert> serviceProvider) {
    return new ModelImpl_RoomHeadInsert_Factory(serviceProvider);
  }

  /**
   * Builds from a service the caller supplies directly.
   */
  public static ModelImpl.RoomHeadInsert newInstance(Service.RoomHeadInsert service) {
    return new ModelImpl.RoomHeadInsert(service);
  }
}
