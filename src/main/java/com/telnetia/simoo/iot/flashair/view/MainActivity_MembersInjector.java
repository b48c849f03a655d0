/*
 * Injects a Contract.PresenterVersion into a MainActivity's presenterVersion field by calling the
 * Provider's get on each injection. The instance method rejects a null activity with a
 * NullPointerException. The static injectPresenterVersion does the same assignment without that
 * check.
 */
package com.telnetia.simoo.iot.flashair.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Contract.PresenterVersion> presenterVersionProvider;

  public MainActivity_MembersInjector(Provider<Contract.PresenterVersion> presenterVersionProvider) {
    this.presenterVersionProvider = presenterVersionProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Contract.PresenterVersion> presenterVersionProvider) {
    return new MainActivity_MembersInjector(presenterVersionProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must be non-private and visible from this package for this direct assignment to
    // compile.
    instance.presenterVersion = presenterVersionProvider.get();
  }

  public static void injectPresenterVersion(
      MainActivity instance, Provider<Contract.PresenterVersion> presenterVersionProvider) {
    instance.presenterVersion = presenterVersionProvider.get();
  }
}
