/*
 * Hands out a Contract.PresenterOneKeyLogin by calling PresenterModule.oneKeyLogin with the
 * PresenterImpl.OneKeyLogin from implProvider, repeating both calls on each get().
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_OneKeyLoginFactory implements Factory<Contract.PresenterOneKeyLogin> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.OneKeyLogin> implProvider;

  public PresenterModule_OneKeyLoginFactory(
      PresenterModule module, Provider<PresenterImpl.OneKeyLogin> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterOneKeyLogin get() {
    // implProvider.get() is evaluated first and module.oneKeyLogin second, and a null from the
    // latter makes checkNotNull throw NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.oneKeyLogin(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards both arguments unchanged to the constructor.
   */
  public static Factory<Contract.PresenterOneKeyLogin> create(
      PresenterModule module, Provider<PresenterImpl.OneKeyLogin> implProvider) {
    return new PresenterModule_OneKeyLoginFactory(module, implProvider);
  }
}
