/*
 * Dagger members injector that fills LoginActivity's presenterLogin field from a Provider.
 * injectMembers throws NullPointerException for a null activity, while the static
 * injectPresenterLogin assigns the field without that check.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Contract.PresenterLogin> presenterLoginProvider;

  public LoginActivity_MembersInjector(Provider<Contract.PresenterLogin> presenterLoginProvider) {
    this.presenterLoginProvider = presenterLoginProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<Contract.PresenterLogin> presenterLoginProvider) {
    return new LoginActivity_MembersInjector(presenterLoginProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whether activities share a presenter depends on the
    // provider's binding.
    instance.presenterLogin = presenterLoginProvider.get();
  }

  public static void injectPresenterLogin(
      LoginActivity instance, Provider<Contract.PresenterLogin> presenterLoginProvider) {
    instance.presenterLogin = presenterLoginProvider.get();
  }
}
