/*
 * Builds a Contract.ModelGetUserDetail whenever get() runs. It fetches a ModelImpl.GetUserDetail
 * from implProvider and hands it to the stored ModelModule's getUserDetail method, which turns it
 * into the contract type.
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
public final class ModelModule_GetUserDetailFactory implements Factory<Contract.ModelGetUserDetail> {
  private final ModelModule module;

  private final Provider<ModelImpl.GetUserDetail> implProvider;

  public ModelModule_GetUserDetailFactory(ModelModule module,
      Provider<ModelImpl.GetUserDetail> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * The provider is asked again on each call. Whether the same impl comes back every time is
   * decided by that provider, not by this factory.
   */
  @Override
  public Contract.ModelGetUserDetail get() {
    return getUserDetail(module, implProvider.get());
  }

  public static ModelModule_GetUserDetailFactory create(
      ModelModule module, Provider<ModelImpl.GetUserDetail> implProvider) {
    return new ModelModule_GetUserDetailFactory(module, implProvider);
  }

  /**
   * A null result from the module method is rejected with a NullPointerException, so get() never
   * hands out null.
   */
  public static Contract.ModelGetUserDetail getUserDetail(
      ModelModule instance, ModelImpl.GetUserDetail impl) {
    return Preconditions.checkNotNullFromProvides(instance.getUserDetail(impl));
  }
}
