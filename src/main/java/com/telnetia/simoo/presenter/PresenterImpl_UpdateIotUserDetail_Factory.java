/*
 * Dagger factory for PresenterImpl.UpdateIotUserDetail that uses constructor injection alone.
 * get() takes a model from the provider and passes it to newInstance, which calls the constructor.
 * newInstance can also build an instance from a model the caller already holds, without a
 * provider.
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
public final class PresenterImpl_UpdateIotUserDetail_Factory implements Factory<PresenterImpl.UpdateIotUserDetail> {
  private final Provider<Contract.ModelUpdateIotUserDetail> modelProvider;

  public PresenterImpl_UpdateIotUserDetail_Factory(Provider<Contract.ModelUpdateIotUserDetail> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.UpdateIotUserDetail get() {
    // Each call asks the provider again and returns a separate UpdateIotUserDetail.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_UpdateIotUserDetail_Factory create(Provider<Contract.ModelUpdateIotUserDetail> modelProvider) {
    return new PresenterImpl_UpdateIotUserDetail_Factory(modelProvider);
  }

  public static PresenterImpl.UpdateIotUserDetail newInstance(Contract.ModelUpdateIotUserDetail model) {
    return new PresenterImpl.UpdateIotUserDetail(model);
  }
}
