/*
 * Supplies a Contract.ModelPush2Yxp by pulling a ModelImpl.Push2Yxp from implProvider on each
 * get() and passing it through ModelModule.push2Yxp, with a null check on the result.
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
public final class ModelModule_Push2YxpFactory implements Factory<Contract.ModelPush2Yxp> {
  private final ModelModule module;

  private final Provider<ModelImpl.Push2Yxp> implProvider;

  public ModelModule_Push2YxpFactory(ModelModule module,
      Provider<ModelImpl.Push2Yxp> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Keeps no built value, so every call goes through the provider and the module again.
   */
  @Override
  public Contract.ModelPush2Yxp get() {
    return push2Yxp(module, implProvider.get());
  }

  public static ModelModule_Push2YxpFactory create(
      ModelModule module, Provider<ModelImpl.Push2Yxp> implProvider) {
    return new ModelModule_Push2YxpFactory(module, implProvider);
  }

  /**
   * Static so it can be used without a factory instance. A null from push2Yxp becomes a
   * NullPointerException instead of being returned.
   */
  public static Contract.ModelPush2Yxp push2Yxp(
      ModelModule instance, ModelImpl.Push2Yxp impl) {
    return Preconditions.checkNotNullFromProvides(instance.push2Yxp(impl));
  }
}
