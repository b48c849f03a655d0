/*
 * Produces PresenterImpl.ActivityCreate objects for injection, wiring each one to a
 * Contract.ModelActivityCreate fetched from the stored provider.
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
public final class PresenterImpl_ActivityCreate_Factory implements Factory<PresenterImpl.ActivityCreate> {
  private final Provider<Contract.ModelActivityCreate> modelProvider;

  public PresenterImpl_ActivityCreate_Factory(Provider<Contract.ModelActivityCreate> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * The model is requested before construction on every call, and no result is kept, so two calls
   * yield two distinct presenters.
   */
  @Override
  public PresenterImpl.ActivityCreate get() {
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_ActivityCreate_Factory create(
      Provider<Contract.ModelActivityCreate> modelProvider) {
    return new PresenterImpl_ActivityCreate_Factory(modelProvider);
  }

  /**
   * Static path for callers that already hold a model and need no provider.
   */
  public static PresenterImpl.ActivityCreate newInstance(Contract.ModelActivityCreate model) {
    return new PresenterImpl.ActivityCreate(model);
  }
}
