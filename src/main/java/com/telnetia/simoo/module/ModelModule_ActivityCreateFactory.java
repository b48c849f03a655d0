/*
 * Dagger factory for the activity-create model contract. On every get() it takes an implementation
 * from its provider and returns whatever ModelModule.activityCreate makes of it.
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
public final class ModelModule_ActivityCreateFactory implements Factory<Contract.ModelActivityCreate> {
  private final ModelModule module;

  private final Provider<ModelImpl.ActivityCreate> implProvider;

  public ModelModule_ActivityCreateFactory(ModelModule module,
      Provider<ModelImpl.ActivityCreate> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelActivityCreate get() {
    // No caching here: every call asks the provider again, so reuse depends on how that provider
    // is set up.
    return activityCreate(module, implProvider.get());
  }

  public static ModelModule_ActivityCreateFactory create(
      ModelModule module, Provider<ModelImpl.ActivityCreate> implProvider) {
    return new ModelModule_ActivityCreateFactory(module, implProvider);
  }

  public static Contract.ModelActivityCreate activityCreate(
      ModelModule instance, ModelImpl.ActivityCreate impl) {
    // Static, so it can be called without a factory instance; a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.activityCreate(impl));
  }
}
