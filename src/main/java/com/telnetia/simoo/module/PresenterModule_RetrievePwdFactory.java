/*
 * Provides a Contract.PresenterSetPwd by calling PresenterModule.retrievePwd with the
 * PresenterImpl.SetPwd from implProvider, once per get() call.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_RetrievePwdFactory implements Factory<Contract.PresenterSetPwd> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.SetPwd> implProvider;

  public PresenterModule_RetrievePwdFactory(
      PresenterModule module, Provider<PresenterImpl.SetPwd> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterSetPwd get() {
    // A null from module.retrievePwd makes checkNotNull throw NullPointerException with the
    // message given, so get() never returns null.
    return Preconditions.checkNotNull(
        module.retrievePwd(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.PresenterSetPwd> create(
      PresenterModule module, Provider<PresenterImpl.SetPwd> implProvider) {
    // Forwards to the constructor and exposes the result only as a Factory.
    return new PresenterModule_RetrievePwdFactory(module, implProvider);
  }
}
