/*
 * Dagger factory for PresenterImpl.Push2Yxp that uses constructor injection alone. get() takes a
 * model from the provider and hands it to newInstance, which calls the constructor. newInstance
 * can also build an instance from a model the caller already holds.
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
public final class PresenterImpl_Push2Yxp_Factory implements Factory<PresenterImpl.Push2Yxp> {
  private final Provider<Contract.ModelPush2Yxp> modelProvider;

  public PresenterImpl_Push2Yxp_Factory(Provider<Contract.ModelPush2Yxp> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.Push2Yxp get() {
    // Each call yields a new Push2Yxp built from a freshly requested model.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_Push2Yxp_Factory create(Provider<Contract.ModelPush2Yxp> modelProvider) {
    return new PresenterImpl_Push2Yxp_Factory(modelProvider);
  }

  public static PresenterImpl.Push2Yxp newInstance(Contract.ModelPush2Yxp model) {
    return new PresenterImpl.Push2Yxp(model);
  }
}
