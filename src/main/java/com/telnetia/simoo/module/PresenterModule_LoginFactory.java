/*
 * Provides a Contract.PresenterLogin by calling PresenterModule.login with the PresenterImpl.Login
 * that implProvider returns, once per get() call.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_LoginFactory implements Factory<Contract.PresenterLogin> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.Login> implProvider;

  public PresenterModule_LoginFactory(
      PresenterModule module, Provider<PresenterImpl.Login> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterLogin get() {
    // If module.login returns null, Preconditions.checkNotNull throws NullPointerException with
    // the message shown, so get() never returns null.
    return Preconditions.checkNotNull(
        module.login(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.PresenterLogin> create(
      PresenterModule module, Provider<PresenterImpl.Login> implProvider) {
    // A plain wrapper over the constructor, typed as the Factory interface.
    return new PresenterModule_LoginFactory(module, implProvider);
  }
}
