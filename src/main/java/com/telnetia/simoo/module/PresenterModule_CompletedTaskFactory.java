/*
 * Supplies a Contract.PresenterCompletedTask. Each get() takes a PresenterImpl.CompletedTask from
 * implProvider and returns what PresenterModule.completedTask builds from it.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_CompletedTaskFactory implements Factory<Contract.PresenterCompletedTask> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.CompletedTask> implProvider;

  public PresenterModule_CompletedTaskFactory(
      PresenterModule module, Provider<PresenterImpl.CompletedTask> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * The provider and the module are both called again on every invocation. A null result triggers
   * a NullPointerException with the stated message.
   */
  @Override
  public Contract.PresenterCompletedTask get() {
    return Preconditions.checkNotNull(
        module.completedTask(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface type, which hides the concrete class from callers.
   */
  public static Factory<Contract.PresenterCompletedTask> create(
      PresenterModule module, Provider<PresenterImpl.CompletedTask> implProvider) {
    return new PresenterModule_CompletedTaskFactory(module, implProvider);
  }
}
