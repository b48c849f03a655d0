/*
 * Dagger Factory that creates ModelImpl.DeletePhoto instances over a Service.DeletePhoto from a
 * Provider.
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
public final class ModelImpl_DeletePhoto_Factory implements Factory<ModelImpl.DeletePhoto> {
  private final Provider<Service.DeletePhoto> serviceProvider;

  public ModelImpl_DeletePhoto_Factory(Provider<Service.DeletePhoto> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.DeletePhoto get() {
    // One provider lookup plus construction per call; the factory keeps no built model.
    return newInstance(serviceProvider.get());
  }

  /**
   * Returns a new factory bound to the given provider.
   */
  public static ModelImpl_DeletePhoto_Factory create(
      Provider<Service.DeletePhoto> serviceProvider) {
    return new ModelImpl_DeletePhoto_Factory(serviceProvider);
  }

  /**
   * Builds the model around the supplied service, the same path get uses.
   */
  public static ModelImpl.DeletePhoto newInstance(Service.DeletePhoto service) {
    return new ModelImpl.DeletePhoto(service);
  }
}
