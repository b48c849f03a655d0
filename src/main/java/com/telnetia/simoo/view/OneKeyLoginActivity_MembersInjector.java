/*
 * Fills the presenterLogin field of a OneKeyLoginActivity from a Provider. create wraps the
 * provider, and both injectMembers and the static injectPresenterLogin call get() and assign the
 * result, so each injection receives whatever instance the provider returns at that moment.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneKeyLoginActivity_MembersInjector
    implements MembersInjector<OneKeyLoginActivity> {
  private final Provider<Contract.PresenterOneKeyLogin> presenterLoginProvider;

  public OneKeyLoginActivity_MembersInjector(
      Provider<Contract.PresenterOneKeyLogin> presenterLoginProvider) {
    this.presenterLoginProvider = presenterLoginProvider;
  }

  public static MembersInjector<OneKeyLoginActivity> create(
      Provider<Contract.PresenterOneKeyLogin> presenterLoginProvider) {
    return new OneKeyLoginActivity_MembersInjector(presenterLoginProvider);
  }

  @Override
  public void injectMembers(OneKeyLoginActivity instance) {
    // A null target fails straight away with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenterLogin = presenterLoginProvider.get();
  }

  public static void injectPresenterLogin(
      OneKeyLoginActivity instance,
      Provider<Contract.PresenterOneKeyLogin> presenterLoginProvider) {
    // Unlike injectMembers, this has no null check, so a null instance fails on the field write
    // itself.
    instance.presenterLogin = presenterLoginProvider.get();
  }
}
