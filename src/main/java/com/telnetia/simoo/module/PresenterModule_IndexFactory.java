/*
 * Provides a Contract.PresenterIndex by feeding the PresenterImpl.Index from implProvider into
 * PresenterModule.index, and each get() call repeats both steps.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_IndexFactory implements Factory<Contract.PresenterIndex> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.Index> implProvider;

  public PresenterModule_IndexFactory(
      PresenterModule module, Provider<PresenterImpl.Index> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterIndex get() {
    // A null from module.index raises NullPointerException carrying the message below, rather than
    // handing null to the caller.
    return Preconditions.checkNotNull(
        module.index(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.PresenterIndex> create(
      PresenterModule module, Provider<PresenterImpl.Index> implProvider) {
    // The declared return type is the Factory interface, so callers hold the new object only
    // through that interface.
    return new PresenterModule_IndexFactory(module, implProvider);
  }
}
