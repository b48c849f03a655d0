/*
 * Builds a ModelImpl.ChangePassword on every get() call, handing it one Service.UpdatePwd and one
 * Service.Login taken from the two providers at that moment. Whether those services are shared
 * between calls is decided by the providers' own bindings.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_ChangePassword_Factory implements Factory<ModelImpl.ChangePassword> {
  private final Provider<Service.UpdatePwd> serviceProvider;
  private final Provider<Service.Login> loginProvider;

  public ModelImpl_ChangePassword_Factory(Provider<Service.UpdatePwd> serviceProvider, Provider<Service.Login> loginProvider) {
    this.serviceProvider = serviceProvider;
    this.loginProvider = loginProvider;
  }

  @Override
  public ModelImpl.ChangePassword get() {
    // Arguments go in constructor order: the password-update service first, then the login
    // service.
    return new ModelImpl.ChangePassword(serviceProvider.get(), loginProvider.get());
  }

  /**
   * Only wraps the providers; no service is requested until get() runs.
   */
  public static Factory<ModelImpl.ChangePassword> create(Provider<Service.UpdatePwd> serviceProvider, Provider<Service.Login> loginProvider) {
    return new ModelImpl_ChangePassword_Factory(serviceProvider, loginProvider);
  }
}
