/*
 * Produces PresenterImpl.DeletePhoto presenters, each tied to the Contract.ModelDeletePhoto that
 * its provider yields at the moment get() is called.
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
public final class PresenterImpl_DeletePhoto_Factory implements Factory<PresenterImpl.DeletePhoto> {
  private final Provider<Contract.ModelDeletePhoto> modelProvider;

  public PresenterImpl_DeletePhoto_Factory(Provider<Contract.ModelDeletePhoto> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * The model must be obtained first because the presenter constructor takes it. No result is
   * stored between calls.
   */
  @Override
  public PresenterImpl.DeletePhoto get() {
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_DeletePhoto_Factory create(
      Provider<Contract.ModelDeletePhoto> modelProvider) {
    return new PresenterImpl_DeletePhoto_Factory(modelProvider);
  }

  /**
   * Performs no null check on the model before construction.
   */
  public static PresenterImpl.DeletePhoto newInstance(Contract.ModelDeletePhoto model) {
    return new PresenterImpl.DeletePhoto(model);
  }
}
