/*
 * Supplies a Contract.ModelSelectImageUrlByOrderNo. On each get() it obtains a
 * ModelImpl.SelectImageUrlByOrderNo from implProvider and hands it to
 * ModelModule.selectImageUrlByOrderNo. The returned value is null-checked, and the factory itself
 * stores only the module and the provider.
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
public final class ModelModule_SelectImageUrlByOrderNoFactory implements Factory<Contract.ModelSelectImageUrlByOrderNo> {
  private final ModelModule module;

  /**
   * Read lazily on every get(), so an exception from the impl's construction shows up at get()
   * time rather than when the factory is created.
   */
  private final Provider<ModelImpl.SelectImageUrlByOrderNo> implProvider;

  public ModelModule_SelectImageUrlByOrderNoFactory(ModelModule module,
      Provider<ModelImpl.SelectImageUrlByOrderNo> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelSelectImageUrlByOrderNo get() {
    return selectImageUrlByOrderNo(module, implProvider.get());
  }

  public static ModelModule_SelectImageUrlByOrderNoFactory create(
      ModelModule module, Provider<ModelImpl.SelectImageUrlByOrderNo> implProvider) {
    return new ModelModule_SelectImageUrlByOrderNoFactory(module, implProvider);
  }

  /**
   * Shared by get() and by direct callers. It throws a NullPointerException if
   * selectImageUrlByOrderNo yields null.
   */
  public static Contract.ModelSelectImageUrlByOrderNo selectImageUrlByOrderNo(
      ModelModule instance, ModelImpl.SelectImageUrlByOrderNo impl) {
    return Preconditions.checkNotNullFromProvides(instance.selectImageUrlByOrderNo(impl));
  }
}
