/*
 * Dagger factory for the model contract that gets a task id for an activity. Each get() pulls an
 * implementation from its provider and passes it to ModelModule.activityGetTaskId.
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
public final class ModelModule_ActivityGetTaskIdFactory implements Factory<Contract.ModelActivityGetTaskId> {
  private final ModelModule module;

  private final Provider<ModelImpl.ActivityGetTaskId> implProvider;

  public ModelModule_ActivityGetTaskIdFactory(ModelModule module,
      Provider<ModelImpl.ActivityGetTaskId> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelActivityGetTaskId get() {
    // Every call asks the provider again; any sharing across calls comes from that provider.
    return activityGetTaskId(module, implProvider.get());
  }

  public static ModelModule_ActivityGetTaskIdFactory create(
      ModelModule module, Provider<ModelImpl.ActivityGetTaskId> implProvider) {
    return new ModelModule_ActivityGetTaskIdFactory(module, implProvider);
  }

  public static Contract.ModelActivityGetTaskId activityGetTaskId(
      ModelModule instance, ModelImpl.ActivityGetTaskId impl) {
    // A static entry point that works without a factory instance; a null from activityGetTaskId
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.activityGetTaskId(impl));
  }
}
