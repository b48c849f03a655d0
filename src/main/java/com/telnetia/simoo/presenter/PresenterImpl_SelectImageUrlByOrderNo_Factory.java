/*
 * Dagger factory for PresenterImpl.SelectImageUrlByOrderNo that uses the constructor only. get()
 * draws a model from the provider and forwards it to newInstance, which constructs the object.
 * newInstance can also be called directly with a model the caller already has. create() simply
 * wraps the provider.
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
public final class PresenterImpl_SelectImageUrlByOrderNo_Factory implements Factory<PresenterImpl.SelectImageUrlByOrderNo> {
  private final Provider<Contract.ModelSelectImageUrlByOrderNo> modelProvider;

  public PresenterImpl_SelectImageUrlByOrderNo_Factory(Provider<Contract.ModelSelectImageUrlByOrderNo> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.SelectImageUrlByOrderNo get() {
    // The provider is asked again on every call, so each result is a new, separate instance.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_SelectImageUrlByOrderNo_Factory create(Provider<Contract.ModelSelectImageUrlByOrderNo> modelProvider) {
    return new PresenterImpl_SelectImageUrlByOrderNo_Factory(modelProvider);
  }

  public static PresenterImpl.SelectImageUrlByOrderNo newInstance(Contract.ModelSelectImageUrlByOrderNo model) {
    return new PresenterImpl.SelectImageUrlByOrderNo(model);
  }
}
