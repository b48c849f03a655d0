/*
 * Dagger factory for the activity-delete model contract. get() pulls an implementation from the
 * injected provider and routes it through ModelModule.activityDelete.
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
public final class ModelModule_ActivityDeleteFactory implements Factory<Contract.ModelActivityDelete> {
  private final ModelModule module;

  private final Provider<ModelImpl.ActivityDelete> implProvider;

  public ModelModule_ActivityDeleteFactory(ModelModule module,
      Provider<ModelImpl.ActivityDelete> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelActivityDelete get() {
    // The provider is queried on each call; whether the result is shared depends on that provider,
    // not on this class.
    return activityDelete(module, implProvider.get());
  }

  public static ModelModule_ActivityDeleteFactory create(
      ModelModule module, Provider<ModelImpl.ActivityDelete> implProvider) {
    return new ModelModule_ActivityDeleteFactory(module, implProvider);
  }

  public static Contract.ModelActivityDelete activityDelete(
      ModelModule instance, ModelImpl.ActivityDelete impl) {
    // Usable without an instance of the factory; a null from the module method throws a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.activityDelete(impl));
  }
}
