/*
 * Fills the presenter field of SetPwdActivity from a Provider, and injectMembers rejects a null
 * activity with a NullPointerException.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPwdActivity_MembersInjector implements MembersInjector<SetPwdActivity> {
  private final Provider<Contract.PresenterSetPwd> presenterProvider;

  public SetPwdActivity_MembersInjector(Provider<Contract.PresenterSetPwd> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetPwdActivity> create(
      Provider<Contract.PresenterSetPwd> presenterProvider) {
    return new SetPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one presenter depends on how
    // the provider supplies it.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SetPwdActivity instance, Provider<Contract.PresenterSetPwd> presenterProvider) {
    // Static variant with the same assignment but no explicit null check, so a null instance fails
    // on the field write instead.
    instance.presenter = presenterProvider.get();
  }
}
