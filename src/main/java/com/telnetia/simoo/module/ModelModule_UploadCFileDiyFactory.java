/*
 * Builds Contract.ModelUploadCFileDiy for the activity-scoped graph: get() pulls a
 * ModelImpl.UploadCFileDiy from the stored provider and passes it through
 * ModelModule.uploadCFileDiy.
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
public final class ModelModule_UploadCFileDiyFactory implements Factory<Contract.ModelUploadCFileDiy> {
  private final ModelModule module;

  /**
   * The constructor does not read this provider; only get() calls it, once per request.
   */
  private final Provider<ModelImpl.UploadCFileDiy> implProvider;

  public ModelModule_UploadCFileDiyFactory(ModelModule module,
      Provider<ModelImpl.UploadCFileDiy> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelUploadCFileDiy get() {
    // The provider's result goes straight into the module method without being stored.
    return uploadCFileDiy(module, implProvider.get());
  }

  /**
   * Same result as calling the constructor with these two arguments.
   */
  public static ModelModule_UploadCFileDiyFactory create(
      ModelModule module, Provider<ModelImpl.UploadCFileDiy> implProvider) {
    return new ModelModule_UploadCFileDiyFactory(module, implProvider);
  }

  /** Proxies {@link ModelModule#uploadCFileDiy(ModelImpl.UploadCFileDiy)}. */
  public static Contract.ModelUploadCFileDiy uploadCFileDiy(
      ModelModule instance, ModelImpl.UploadCFileDiy impl) {
    // A null from the module method ends in a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.uploadCFileDiy(impl));
  }
}
