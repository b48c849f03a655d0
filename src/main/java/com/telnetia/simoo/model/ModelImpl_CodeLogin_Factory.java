/*
 * Supplies a ModelImpl.CodeLogin on each get(), passing it the Service.CodeLogin that the stored
 * provider returns.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_CodeLogin_Factory implements Factory<ModelImpl.CodeLogin> {
  private final Provider<Service.CodeLogin> serviceProvider;

  public ModelImpl_CodeLogin_Factory(Provider<Service.CodeLogin> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModelImpl.CodeLogin get() {
    // The provider is asked on every call, so reuse of the service across models depends on its
    // binding, not on this class.
    return new ModelImpl.CodeLogin(serviceProvider.get());
  }

  public static Factory<ModelImpl.CodeLogin> create(Provider<Service.CodeLogin> serviceProvider) {
    return new ModelImpl_CodeLogin_Factory(serviceProvider);
  }
}
