/*
 * Supplies a Contract.PresenterDelete by fetching a PresenterImpl.Delete from implProvider and
 * passing it to PresenterModule.delete whenever get() runs.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_DeleteFactory implements Factory<Contract.PresenterDelete> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.Delete> implProvider;

  public PresenterModule_DeleteFactory(
      PresenterModule module, Provider<PresenterImpl.Delete> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Nothing is kept between calls. If delete returns null, checkNotNull throws a
   * NullPointerException with the message below.
   */
  @Override
  public Contract.PresenterDelete get() {
    return Preconditions.checkNotNull(
        module.delete(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Typed as the Factory interface, so callers can only call get().
   */
  public static Factory<Contract.PresenterDelete> create(
      PresenterModule module, Provider<PresenterImpl.Delete> implProvider) {
    return new PresenterModule_DeleteFactory(module, implProvider);
  }
}
