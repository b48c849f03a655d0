/*
 * Produces a Contract.PresenterMine by giving the PresenterImpl.Mine from implProvider to
 * PresenterModule.mine, and nothing is kept between get() calls.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_MineFactory implements Factory<Contract.PresenterMine> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.Mine> implProvider;

  public PresenterModule_MineFactory(
      PresenterModule module, Provider<PresenterImpl.Mine> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterMine get() {
    // A null result from module.mine turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.mine(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the new factory through its Factory interface type and only forwards to the
   * constructor.
   */
  public static Factory<Contract.PresenterMine> create(
      PresenterModule module, Provider<PresenterImpl.Mine> implProvider) {
    return new PresenterModule_MineFactory(module, implProvider);
  }
}
