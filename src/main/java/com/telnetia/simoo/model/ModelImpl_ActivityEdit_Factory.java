/*
 * Dagger Factory that yields ModelImpl.ActivityEdit instances built on a Service.ActivityEdit from
 * a Provider.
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
public final class ModelImpl_ActivityEdit_Factory implements Factory<ModelImpl.ActivityEdit> {
  private final Provider<Service.ActivityEdit> serviceProvider;

  public ModelImpl_ActivityEdit_Factory(Provider<Service.ActivityEdit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Calls the provider first; a failure there propagates before any model is built.
   */
  @Override
  public ModelImpl.ActivityEdit get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Wraps the provider in a new factory; no service is requested until get.
   */
  public static ModelImpl_ActivityEdit_Factory create(
      Provider<Service.ActivityEdit> serviceProvider) {
    return new ModelImpl_ActivityEdit_Factory(serviceProvider);
  }

  /**
   * Constructs the model from an already-resolved service.
   */
  public static ModelImpl.ActivityEdit newInstance(Service.ActivityEdit service) {
    return new ModelImpl.ActivityEdit(service);
  }
}
