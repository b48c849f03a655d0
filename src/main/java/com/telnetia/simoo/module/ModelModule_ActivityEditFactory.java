/*
 * Dagger factory for the activity-edit model contract. Each get() obtains an implementation from
 * its provider and returns what ModelModule.activityEdit builds from it.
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
public final class ModelModule_ActivityEditFactory implements Factory<Contract.ModelActivityEdit> {
  private final ModelModule module;

  private final Provider<ModelImpl.ActivityEdit> implProvider;

  public ModelModule_ActivityEditFactory(ModelModule module,
      Provider<ModelImpl.ActivityEdit> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelActivityEdit get() {
    // Nothing is cached; every call asks the provider again.
    return activityEdit(module, implProvider.get());
  }

  public static ModelModule_ActivityEditFactory create(
      ModelModule module, Provider<ModelImpl.ActivityEdit> implProvider) {
    return new ModelModule_ActivityEditFactory(module, implProvider);
  }

  public static Contract.ModelActivityEdit activityEdit(
      ModelModule instance, ModelImpl.ActivityEdit impl) {
    // A null from the module method throws a NullPointerException here, so the edit contract is
    // never handed out as null.
    return Preconditions.checkNotNullFromProvides(instance.activityEdit(impl));
  }
}
