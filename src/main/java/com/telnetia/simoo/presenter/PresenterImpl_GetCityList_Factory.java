/*
 * Dagger factory for PresenterImpl.GetCityList that uses the constructor only, with no members
 * injector. get() takes a model from the provider and passes it to newInstance, which calls the
 * constructor. newInstance can also build an instance from a model the caller already holds,
 * without going through a provider.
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
public final class PresenterImpl_GetCityList_Factory implements Factory<PresenterImpl.GetCityList> {
  private final Provider<Contract.ModelGetCityList> modelProvider;

  public PresenterImpl_GetCityList_Factory(Provider<Contract.ModelGetCityList> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.GetCityList get() {
    // Asks the provider again on every call, so each result is a new GetCityList.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_GetCityList_Factory create(Provider<Contract.ModelGetCityList> modelProvider) {
    return new PresenterImpl_GetCityList_Factory(modelProvider);
  }

  public static PresenterImpl.GetCityList newInstance(Contract.ModelGetCityList model) {
    return new PresenterImpl.GetCityList(model);
  }
}
