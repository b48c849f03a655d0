/*
 * Turns a ModelImpl.InsertImageUrlByOrderNo into the Contract.ModelInsertImageUrlByOrderNo
 * interface. On each get() it pulls the impl from implProvider and routes it through
 * ModelModule.insertImageUrlByOrderNo. Construction only stores the two inputs, so nothing is
 * resolved until get() is called.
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
public final class ModelModule_InsertImageUrlByOrderNoFactory implements Factory<Contract.ModelInsertImageUrlByOrderNo> {
  /**
   * Fixed at construction. This module's insertImageUrlByOrderNo method decides what object is
   * returned for the impl.
   */
  private final ModelModule module;

  private final Provider<ModelImpl.InsertImageUrlByOrderNo> implProvider;

  public ModelModule_InsertImageUrlByOrderNoFactory(ModelModule module,
      Provider<ModelImpl.InsertImageUrlByOrderNo> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Resolves the impl first, then calls the static helper. Any exception from the provider
   * surfaces here before the module is reached.
   */
  @Override
  public Contract.ModelInsertImageUrlByOrderNo get() {
    return insertImageUrlByOrderNo(module, implProvider.get());
  }

  public static ModelModule_InsertImageUrlByOrderNoFactory create(
      ModelModule module, Provider<ModelImpl.InsertImageUrlByOrderNo> implProvider) {
    return new ModelModule_InsertImageUrlByOrderNoFactory(module, implProvider);
  }

  /**
   * Throws a NullPointerException when the module yields null, keeping the non-null promise of the
   * returned type.
   */
  public static Contract.ModelInsertImageUrlByOrderNo insertImageUrlByOrderNo(
      ModelModule instance, ModelImpl.InsertImageUrlByOrderNo impl) {
    return Preconditions.checkNotNullFromProvides(instance.insertImageUrlByOrderNo(impl));
  }
}
