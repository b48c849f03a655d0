/*
 * Supplies Contract.ModelUploadNum by running a ModelImpl.UploadNum from implProvider through
 * ModelModule.uploadNum, and rejects a null result.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_UploadNumFactory implements Factory<Contract.ModelUploadNum> {
  private final ModelModule module;

  private final Provider<ModelImpl.UploadNum> implProvider;

  public ModelModule_UploadNumFactory(
      ModelModule module, Provider<ModelImpl.UploadNum> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelUploadNum get() {
    // Each call fetches from implProvider again because nothing is kept here, so any reuse of one
    // instance comes from implProvider. A null from module.uploadNum throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.uploadNum(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.ModelUploadNum> create(
      ModelModule module, Provider<ModelImpl.UploadNum> implProvider) {
    return new ModelModule_UploadNumFactory(module, implProvider);
  }
}
