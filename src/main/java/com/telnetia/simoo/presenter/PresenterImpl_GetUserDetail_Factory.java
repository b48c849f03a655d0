/*
 * Hands out PresenterImpl.GetUserDetail presenters, each wired to a Contract.ModelGetUserDetail
 * taken from the injected provider.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PresenterImpl_GetUserDetail_Factory implements Factory<PresenterImpl.GetUserDetail> {
  private final Provider<Contract.ModelGetUserDetail> modelProvider;

  public PresenterImpl_GetUserDetail_Factory(Provider<Contract.ModelGetUserDetail> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * Fetches the model, then builds through newInstance. Two calls give two distinct presenters,
   * since the factory keeps no reference to what it returned.
   */
  @Override
  public PresenterImpl.GetUserDetail get() {
    return newInstance(modelProvider.get());
  }

  /**
   * Stores the provider only; nothing is resolved until get().
   */
  public static PresenterImpl_GetUserDetail_Factory create(
      Provider<Contract.ModelGetUserDetail> modelProvider) {
    return new PresenterImpl_GetUserDetail_Factory(modelProvider);
  }

  public static PresenterImpl.GetUserDetail newInstance(Contract.ModelGetUserDetail model) {
    return new PresenterImpl.GetUserDetail(model);
  }
}
