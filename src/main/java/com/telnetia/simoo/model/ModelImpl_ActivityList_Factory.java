/*
 * Dagger Factory that produces ModelImpl.ActivityList instances, each wrapping a
 * Service.ActivityList from a Provider.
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
public final class ModelImpl_ActivityList_Factory implements Factory<ModelImpl.ActivityList> {
  private final Provider<Service.ActivityList> serviceProvider;

  public ModelImpl_ActivityList_Factory(Provider<Service.ActivityList> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.ActivityList get() {
    // Resolves the service and builds a fresh model each time; repeated calls never return the
    // same model from here.
    return newInstance(serviceProvider.get());
  }

  /**
   * Stores the provider only; nothing is resolved at creation.
   */
  public static ModelImpl_ActivityList_Factory create(
      Provider<Service.ActivityList> serviceProvider) {
    return new ModelImpl_ActivityList_Factory(serviceProvider);
  }

  /**
   * Builds a model from a given service.
   */
  public static ModelImpl.ActivityList newInstance(Service.ActivityList service) {
    return new ModelImpl.ActivityList(service);
  }
}
