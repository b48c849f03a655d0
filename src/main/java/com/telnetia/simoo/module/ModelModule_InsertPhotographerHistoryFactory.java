/*
 * Produces a Contract.ModelInsertPhotographerHistory from a ModelImpl.InsertPhotographerHistory.
 * get() reads the impl from implProvider and passes it to ModelModule.insertPhotographerHistory,
 * and the result is checked for null before it is returned. The factory holds only the module and
 * the provider, and no built object.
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

/**
 * The scope annotation is metadata only. This class caches nothing, so two get() calls each reach
 * the module method.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ModelModule_InsertPhotographerHistoryFactory implements Factory<Contract.ModelInsertPhotographerHistory> {
  private final ModelModule module;

  private final Provider<ModelImpl.InsertPhotographerHistory> implProvider;

  public ModelModule_InsertPhotographerHistoryFactory(ModelModule module,
      Provider<ModelImpl.InsertPhotographerHistory> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelInsertPhotographerHistory get() {
    return insertPhotographerHistory(module, implProvider.get());
  }

  public static ModelModule_InsertPhotographerHistoryFactory create(
      ModelModule module, Provider<ModelImpl.InsertPhotographerHistory> implProvider) {
    return new ModelModule_InsertPhotographerHistoryFactory(module, implProvider);
  }

  /**
   * Static entry point that needs no factory. It works with any module and impl the caller
   * supplies, and throws a NullPointerException if the module returns null.
   */
  public static Contract.ModelInsertPhotographerHistory insertPhotographerHistory(
      ModelModule instance, ModelImpl.InsertPhotographerHistory impl) {
    return Preconditions.checkNotNullFromProvides(instance.insertPhotographerHistory(impl));
  }
}
