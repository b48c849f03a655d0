/*
 * Dagger factory for PresenterImpl.LoadMtqDetail that uses the constructor only. get() takes a
 * model from the provider and passes it to newInstance, which calls the constructor. newInstance
 * can also be called with a model the caller already holds, without a provider.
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
public final class PresenterImpl_LoadMtqDetail_Factory implements Factory<PresenterImpl.LoadMtqDetail> {
  private final Provider<Contract.ModelLoadMtqDetail> modelProvider;

  public PresenterImpl_LoadMtqDetail_Factory(Provider<Contract.ModelLoadMtqDetail> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.LoadMtqDetail get() {
    // Each call constructs a new LoadMtqDetail rather than reusing an earlier one.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_LoadMtqDetail_Factory create(Provider<Contract.ModelLoadMtqDetail> modelProvider) {
    return new PresenterImpl_LoadMtqDetail_Factory(modelProvider);
  }

  public static PresenterImpl.LoadMtqDetail newInstance(Contract.ModelLoadMtqDetail model) {
    return new PresenterImpl.LoadMtqDetail(model);
  }
}
