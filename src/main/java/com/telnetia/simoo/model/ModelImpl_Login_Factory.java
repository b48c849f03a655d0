/*
 * Creates a ModelImpl.Login on each get(), giving it the Service.Login the stored provider returns
 * at that moment.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_Login_Factory implements Factory<ModelImpl.Login> {
  private final Provider<Service.Login> serviceProvider;

  public ModelImpl_Login_Factory(Provider<Service.Login> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.Login get() {
    // The same Service.Login type also feeds ModelImpl.ChangePassword through its own factory.
    return new ModelImpl.Login(serviceProvider.get());
  }

  public static Factory<ModelImpl.Login> create(Provider<Service.Login> serviceProvider) {
    return new ModelImpl_Login_Factory(serviceProvider);
  }
}
