/*
 * Supplies Contract.ModelSetPwd by passing a ModelImpl.SetPwd from implProvider through
 * ModelModule.retrievePwd. The class takes its name from that module method, not from the type it
 * produces.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_RetrievePwdFactory implements Factory<Contract.ModelSetPwd> {
  private final ModelModule module;

  private final Provider<ModelImpl.SetPwd> implProvider;

  public ModelModule_RetrievePwdFactory(
      ModelModule module, Provider<ModelImpl.SetPwd> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelSetPwd get() {
    // A new implProvider.get() runs each time, since nothing is stored between calls. A null from
    // module.retrievePwd throws NullPointerException with this message and never reaches the
    // caller.
    return Preconditions.checkNotNull(
        module.retrievePwd(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.ModelSetPwd> create(
      ModelModule module, Provider<ModelImpl.SetPwd> implProvider) {
    return new ModelModule_RetrievePwdFactory(module, implProvider);
  }
}
