/*
 * Supplies PresenterImpl.ActivityDetail instances by reading a Contract.ModelActivityDetail from
 * its provider and constructing the presenter with it.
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
public final class PresenterImpl_ActivityDetail_Factory implements Factory<PresenterImpl.ActivityDetail> {
  /**
   * Kept for the life of the factory and read lazily, so constructing the factory does not touch
   * the model.
   */
  private final Provider<Contract.ModelActivityDetail> modelProvider;

  public PresenterImpl_ActivityDetail_Factory(Provider<Contract.ModelActivityDetail> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.ActivityDetail get() {
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_ActivityDetail_Factory create(
      Provider<Contract.ModelActivityDetail> modelProvider) {
    return new PresenterImpl_ActivityDetail_Factory(modelProvider);
  }

  /**
   * A plain constructor call. A null model is passed straight through, because nothing here checks
   * it.
   */
  public static PresenterImpl.ActivityDetail newInstance(Contract.ModelActivityDetail model) {
    return new PresenterImpl.ActivityDetail(model);
  }
}
