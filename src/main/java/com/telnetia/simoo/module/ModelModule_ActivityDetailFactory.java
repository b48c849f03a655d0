/*
 * Dagger factory for the activity-detail model contract. It keeps the module and an implementation
 * provider, and each get() feeds the provider's result into ModelModule.activityDetail.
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
public final class ModelModule_ActivityDetailFactory implements Factory<Contract.ModelActivityDetail> {
  private final ModelModule module;

  private final Provider<ModelImpl.ActivityDetail> implProvider;

  public ModelModule_ActivityDetailFactory(ModelModule module,
      Provider<ModelImpl.ActivityDetail> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelActivityDetail get() {
    // Asks the provider anew on each call; this class holds no instance of its own.
    return activityDetail(module, implProvider.get());
  }

  public static ModelModule_ActivityDetailFactory create(
      ModelModule module, Provider<ModelImpl.ActivityDetail> implProvider) {
    return new ModelModule_ActivityDetailFactory(module, implProvider);
  }

  public static Contract.ModelActivityDetail activityDetail(
      ModelModule instance, ModelImpl.ActivityDetail impl) {
    // The null check turns a null from activityDetail into a NullPointerException at provision
    // time, not at first use.
    return Preconditions.checkNotNullFromProvides(instance.activityDetail(impl));
  }
}
