/*
 * Dagger factory for the model contract that looks up files by info. Each get() pulls an
 * implementation from its provider and hands it to ModelModule.getFileByInfo.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ModelModule_GetFileByInfoFactory implements Factory<Contract.ModelGetFileByInfo> {
  private final ModelModule module;

  private final Provider<ModelImpl.GetFileByInfo> implProvider;

  public ModelModule_GetFileByInfoFactory(ModelModule module,
      Provider<ModelImpl.GetFileByInfo> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelGetFileByInfo get() {
    // Every call asks the provider again, so whether instances are shared depends on that
    // provider.
    return getFileByInfo(module, implProvider.get());
  }

  public static ModelModule_GetFileByInfoFactory create(
      ModelModule module, Provider<ModelImpl.GetFileByInfo> implProvider) {
    return new ModelModule_GetFileByInfoFactory(module, implProvider);
  }

  public static Contract.ModelGetFileByInfo getFileByInfo(
      ModelModule instance, ModelImpl.GetFileByInfo impl) {
    // A null from getFileByInfo throws a NullPointerException at this point instead of being
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.getFileByInfo(impl));
  }
}
