/*
 * Supplies a Contract.PresenterExecTask. On each get() it obtains a PresenterImpl.ExecTask from
 * implProvider and returns the result of PresenterModule.execTask on it.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ExecTaskFactory implements Factory<Contract.PresenterExecTask> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.ExecTask> implProvider;

  public PresenterModule_ExecTaskFactory(
      PresenterModule module, Provider<PresenterImpl.ExecTask> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * The impl is resolved before the module is called. A null from execTask raises a
   * NullPointerException with the message shown.
   */
  @Override
  public Contract.PresenterExecTask get() {
    return Preconditions.checkNotNull(
        module.execTask(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Exposes only the Factory interface, not the concrete class type.
   */
  public static Factory<Contract.PresenterExecTask> create(
      PresenterModule module, Provider<PresenterImpl.ExecTask> implProvider) {
    return new PresenterModule_ExecTaskFactory(module, implProvider);
  }
}
