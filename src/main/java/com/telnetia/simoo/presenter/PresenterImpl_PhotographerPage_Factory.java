/*
 * Dagger factory for PresenterImpl.PhotographerPage that uses the constructor only. get() pulls a
 * model from the provider and passes it to newInstance, which constructs the object. newInstance
 * can also be used directly when a model is already at hand.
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
public final class PresenterImpl_PhotographerPage_Factory implements Factory<PresenterImpl.PhotographerPage> {
  private final Provider<Contract.ModelPhotographerPage> modelProvider;

  public PresenterImpl_PhotographerPage_Factory(Provider<Contract.ModelPhotographerPage> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.PhotographerPage get() {
    // Every call asks the provider again and returns a separate PhotographerPage.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_PhotographerPage_Factory create(Provider<Contract.ModelPhotographerPage> modelProvider) {
    return new PresenterImpl_PhotographerPage_Factory(modelProvider);
  }

  public static PresenterImpl.PhotographerPage newInstance(Contract.ModelPhotographerPage model) {
    return new PresenterImpl.PhotographerPage(model);
  }
}
