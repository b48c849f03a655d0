/*
 * Fills UpdatePasswordActivity's presenter field from a Provider. injectMembers rejects a null
 * activity, while the static injectChangePresenter assigns the same field without that check. Each
 * call asks the provider again, so whether the activity gets a shared or a fresh presenter depends
 * on the provider it was built with.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePasswordActivity_MembersInjector implements MembersInjector<UpdatePasswordActivity> {
  private final Provider<Contract.PresenterChangePassword> changePresenterProvider;

  public UpdatePasswordActivity_MembersInjector(
      Provider<Contract.PresenterChangePassword> changePresenterProvider) {
    this.changePresenterProvider = changePresenterProvider;
  }

  public static MembersInjector<UpdatePasswordActivity> create(
      Provider<Contract.PresenterChangePassword> changePresenterProvider) {
    return new UpdatePasswordActivity_MembersInjector(changePresenterProvider);
  }

  @Override
  public void injectMembers(UpdatePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This works only because the field is package-private and this class sits in the same
    // package.
    instance.changePresenter = changePresenterProvider.get();
  }

  public static void injectChangePresenter(
      UpdatePasswordActivity instance,
      Provider<Contract.PresenterChangePassword> changePresenterProvider) {
    instance.changePresenter = changePresenterProvider.get();
  }
}
