/*
 * Creates PresenterImpl.ActivityDelete presenters, each built around the
 * Contract.ModelActivityDelete that the injected provider returns at the moment of the request.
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
public final class PresenterImpl_ActivityDelete_Factory implements Factory<PresenterImpl.ActivityDelete> {
  private final Provider<Contract.ModelActivityDelete> modelProvider;

  public PresenterImpl_ActivityDelete_Factory(Provider<Contract.ModelActivityDelete> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * No presenter is cached: every call fetches a model and builds a fresh object through
   * newInstance. Callers who want a single instance must keep the first result.
   */
  @Override
  public PresenterImpl.ActivityDelete get() {
    return newInstance(modelProvider.get());
  }

  /**
   * Wraps the provider without calling it; the model is first requested on get().
   */
  public static PresenterImpl_ActivityDelete_Factory create(
      Provider<Contract.ModelActivityDelete> modelProvider) {
    return new PresenterImpl_ActivityDelete_Factory(modelProvider);
  }

  public static PresenterImpl.ActivityDelete newInstance(Contract.ModelActivityDelete model) {
    return new PresenterImpl.ActivityDelete(model);
  }
}
