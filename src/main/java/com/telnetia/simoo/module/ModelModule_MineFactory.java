/*
 * Supplies Contract.ModelMine on request: get() takes a ModelImpl.Mine from implProvider, passes
 * it through ModelModule.mine, and returns that method's result.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_MineFactory implements Factory<Contract.ModelMine> {
  private final ModelModule module;

  private final Provider<ModelImpl.Mine> implProvider;

  public ModelModule_MineFactory(
      ModelModule module, Provider<ModelImpl.Mine> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelMine get() {
    // Nothing is cached in this class, so every call runs implProvider.get() again and whether
    // callers share one object depends on implProvider. A null from module.mine throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.mine(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.ModelMine> create(
      ModelModule module, Provider<ModelImpl.Mine> implProvider) {
    return new ModelModule_MineFactory(module, implProvider);
  }
}
