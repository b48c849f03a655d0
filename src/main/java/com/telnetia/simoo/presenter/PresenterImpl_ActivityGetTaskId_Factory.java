/*
 * Creates PresenterImpl.ActivityGetTaskId objects, each built from a
 * Contract.ModelActivityGetTaskId obtained through the stored provider when get() runs.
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
public final class PresenterImpl_ActivityGetTaskId_Factory implements Factory<PresenterImpl.ActivityGetTaskId> {
  /**
   * Read only inside get(), so building the factory has no effect on the model side.
   */
  private final Provider<Contract.ModelActivityGetTaskId> modelProvider;

  public PresenterImpl_ActivityGetTaskId_Factory(Provider<Contract.ModelActivityGetTaskId> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.ActivityGetTaskId get() {
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_ActivityGetTaskId_Factory create(
      Provider<Contract.ModelActivityGetTaskId> modelProvider) {
    return new PresenterImpl_ActivityGetTaskId_Factory(modelProvider);
  }

  /**
   * Builds the presenter directly from a model the caller already holds, bypassing the provider.
   * Each call returns a new object.
   */
  public static PresenterImpl.ActivityGetTaskId newInstance(Contract.ModelActivityGetTaskId model) {
    return new PresenterImpl.ActivityGetTaskId(model);
  }
}
