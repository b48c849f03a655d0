/*
 * Builds ModelImpl.Push2Yxp objects for dependency injection from a provider of
 * Service.PushPhoto2Yxp, fetching the service on each get and handing it to the model's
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
public final class ModelImpl_Push2Yxp_Factory implements Factory<ModelImpl.Push2Yxp> {
  /**
   * Its type is Service.PushPhoto2Yxp, differing in name from the model it feeds.
   */
  private final Provider<Service.PushPhoto2Yxp> serviceProvider;

  public ModelImpl_Push2Yxp_Factory(Provider<Service.PushPhoto2Yxp> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Returns a fresh model every time.
   */
  @Override
  public ModelImpl.Push2Yxp get() {
    return newInstance(serviceProvider.get());
  }

  public static ModelImpl_Push2Yxp_Factory create(Provider<Service.PushPhoto2Yxp> serviceProvider) {
    return new ModelImpl_Push2Yxp_Factory(serviceProvider);
  }

  /**
   * Static path that bypasses the provider.
   */
  public static ModelImpl.Push2Yxp newInstance(Service.PushPhoto2Yxp service) {
    return new ModelImpl.Push2Yxp(service);
  }
}
