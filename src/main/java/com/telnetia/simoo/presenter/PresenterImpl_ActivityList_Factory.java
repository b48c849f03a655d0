/*
 * Hands out PresenterImpl.ActivityList presenters, resolving a Contract.ModelActivityList from its
 * provider and passing it to the presenter's constructor.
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
public final class PresenterImpl_ActivityList_Factory implements Factory<PresenterImpl.ActivityList> {
  private final Provider<Contract.ModelActivityList> modelProvider;

  public PresenterImpl_ActivityList_Factory(Provider<Contract.ModelActivityList> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * Nothing is cached: each call does a fresh model lookup and builds a fresh presenter. Repeated
   * injections of this type therefore never share a presenter through this factory.
   */
  @Override
  public PresenterImpl.ActivityList get() {
    return newInstance(modelProvider.get());
  }

  /**
   * Static creation that stores the provider without reading it.
   */
  public static PresenterImpl_ActivityList_Factory create(
      Provider<Contract.ModelActivityList> modelProvider) {
    return new PresenterImpl_ActivityList_Factory(modelProvider);
  }

  public static PresenterImpl.ActivityList newInstance(Contract.ModelActivityList model) {
    return new PresenterImpl.ActivityList(model);
  }
}
