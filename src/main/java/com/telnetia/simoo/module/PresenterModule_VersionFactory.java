/*
 * Hands out a Contract.PresenterVersion built by PresenterModule.version from the
 * PresenterImpl.Version that implProvider returns, repeating both calls on every get().
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_VersionFactory implements Factory<Contract.PresenterVersion> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.Version> implProvider;

  public PresenterModule_VersionFactory(
      PresenterModule module, Provider<PresenterImpl.Version> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterVersion get() {
    // Should module.version return null, checkNotNull throws NullPointerException with this
    // message instead of returning the null.
    return Preconditions.checkNotNull(
        module.version(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.PresenterVersion> create(
      PresenterModule module, Provider<PresenterImpl.Version> implProvider) {
    // Forwards both arguments unchanged to the constructor.
    return new PresenterModule_VersionFactory(module, implProvider);
  }
}
