/*
 * Supplies Contract.ModelVersion: get() takes a ModelImpl.Version from implProvider, passes it
 * through ModelModule.version, and returns the non-null result.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_VersionFactory implements Factory<Contract.ModelVersion> {
  private final ModelModule module;

  private final Provider<ModelImpl.Version> implProvider;

  public ModelModule_VersionFactory(
      ModelModule module, Provider<ModelImpl.Version> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelVersion get() {
    // implProvider.get() runs on every call, since this class stores no instance. If
    // module.version yields null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.version(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.ModelVersion> create(
      ModelModule module, Provider<ModelImpl.Version> implProvider) {
    return new ModelModule_VersionFactory(module, implProvider);
  }
}
