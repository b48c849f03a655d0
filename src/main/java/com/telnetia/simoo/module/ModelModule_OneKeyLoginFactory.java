/*
 * Supplies Contract.ModelOneKeyLogin: get() fetches a ModelImpl.OneKeyLogin from implProvider and
 * returns whatever ModelModule.oneKeyLogin makes of it, refusing a null result.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_OneKeyLoginFactory implements Factory<Contract.ModelOneKeyLogin> {
  private final ModelModule module;

  private final Provider<ModelImpl.OneKeyLogin> implProvider;

  public ModelModule_OneKeyLoginFactory(
      ModelModule module, Provider<ModelImpl.OneKeyLogin> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelOneKeyLogin get() {
    // implProvider is asked again on each call because this factory keeps no instance of its own.
    // If module.oneKeyLogin returns null, checkNotNull throws NullPointerException carrying this
    // message instead of passing null on.
    return Preconditions.checkNotNull(
        module.oneKeyLogin(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.ModelOneKeyLogin> create(
      ModelModule module, Provider<ModelImpl.OneKeyLogin> implProvider) {
    return new ModelModule_OneKeyLoginFactory(module, implProvider);
  }
}
