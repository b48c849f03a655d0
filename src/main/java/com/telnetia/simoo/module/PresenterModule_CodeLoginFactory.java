/*
 * Supplies a Contract.PresenterCodeLogin by passing a PresenterImpl.CodeLogin from implProvider to
 * PresenterModule.codeLogin each time get() is called.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_CodeLoginFactory implements Factory<Contract.PresenterCodeLogin> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.CodeLogin> implProvider;

  public PresenterModule_CodeLoginFactory(
      PresenterModule module, Provider<PresenterImpl.CodeLogin> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * A null from codeLogin throws a NullPointerException carrying the given message, so this method
   * cannot quietly return null.
   */
  @Override
  public Contract.PresenterCodeLogin get() {
    return Preconditions.checkNotNull(
        module.codeLogin(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Declared to return the Factory interface rather than this class, so callers see only get().
   */
  public static Factory<Contract.PresenterCodeLogin> create(
      PresenterModule module, Provider<PresenterImpl.CodeLogin> implProvider) {
    return new PresenterModule_CodeLoginFactory(module, implProvider);
  }
}
