/*
 * Dagger factory for PresenterImpl.PhotographerHistoryPage that uses constructor injection alone.
 * get() obtains a model from the provider and forwards it to newInstance, which calls the
 * constructor. newInstance can also build an instance from a model the caller already holds.
 * create() simply wraps the provider.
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
public final class PresenterImpl_PhotographerHistoryPage_Factory implements Factory<PresenterImpl.PhotographerHistoryPage> {
  private final Provider<Contract.ModelPhotographerHistoryPage> modelProvider;

  public PresenterImpl_PhotographerHistoryPage_Factory(Provider<Contract.ModelPhotographerHistoryPage> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.PhotographerHistoryPage get() {
    // A new PhotographerHistoryPage is built on every call, with the provider asked again each
    // time.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_PhotographerHistoryPage_Factory create(Provider<Contract.ModelPhotographerHistoryPage> modelProvider) {
    return new PresenterImpl_PhotographerHistoryPage_Factory(modelProvider);
  }

  public static PresenterImpl.PhotographerHistoryPage newInstance(Contract.ModelPhotographerHistoryPage model) {
    return new PresenterImpl.PhotographerHistoryPage(model);
  }
}
