/*
 * Dagger factory for the activity-list model contract. It stores the module and a provider, and
 * each get() routes the provider's implementation through ModelModule.activityList.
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
public final class ModelModule_ActivityListFactory implements Factory<Contract.ModelActivityList> {
  private final ModelModule module;

  private final Provider<ModelImpl.ActivityList> implProvider;

  public ModelModule_ActivityListFactory(ModelModule module,
      Provider<ModelImpl.ActivityList> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelActivityList get() {
    // The provider is asked again on each call; this factory holds no result between calls.
    return activityList(module, implProvider.get());
  }

  public static ModelModule_ActivityListFactory create(
      ModelModule module, Provider<ModelImpl.ActivityList> implProvider) {
    return new ModelModule_ActivityListFactory(module, implProvider);
  }

  public static Contract.ModelActivityList activityList(
      ModelModule instance, ModelImpl.ActivityList impl) {
    // A null from the module method throws a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.activityList(impl));
  }
}
