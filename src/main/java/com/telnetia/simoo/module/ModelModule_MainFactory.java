/*
 * Supplies a Contract.ModelMain by taking a ModelImpl.Main from implProvider and passing it to
 * ModelModule.main each time get() is called. A null result is turned into a NullPointerException.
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
public final class ModelModule_MainFactory implements Factory<Contract.ModelMain> {
  private final ModelModule module;

  private final Provider<ModelImpl.Main> implProvider;

  public ModelModule_MainFactory(ModelModule module,
      Provider<ModelImpl.Main> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * No result is kept between calls, so each get() repeats the provider lookup and the module
   * call.
   */
  @Override
  public Contract.ModelMain get() {
    return main(module, implProvider.get());
  }

  /**
   * Only stores the two arguments. Neither is called or checked for null at this point.
   */
  public static ModelModule_MainFactory create(
      ModelModule module, Provider<ModelImpl.Main> implProvider) {
    return new ModelModule_MainFactory(module, implProvider);
  }

  public static Contract.ModelMain main(
      ModelModule instance, ModelImpl.Main impl) {
    return Preconditions.checkNotNullFromProvides(instance.main(impl));
  }
}
