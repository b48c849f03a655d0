/*
 * Dagger factory for PresenterImpl.InsertPhotographerHistory that relies on constructor injection
 * alone. get() asks the provider for a model and forwards it to newInstance, which constructs the
 * object. The static newInstance also lets code build one directly from a model it already has.
 * create() only wraps the provider.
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
public final class PresenterImpl_InsertPhotographerHistory_Factory implements Factory<PresenterImpl.InsertPhotographerHistory> {
  private final Provider<Contract.ModelInsertPhotographerHistory> modelProvider;

  public PresenterImpl_InsertPhotographerHistory_Factory(Provider<Contract.ModelInsertPhotographerHistory> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.InsertPhotographerHistory get() {
    // Each call asks the provider again and builds a separate instance, so results are never
    // shared.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_InsertPhotographerHistory_Factory create(Provider<Contract.ModelInsertPhotographerHistory> modelProvider) {
    return new PresenterImpl_InsertPhotographerHistory_Factory(modelProvider);
  }

  public static PresenterImpl.InsertPhotographerHistory newInstance(Contract.ModelInsertPhotographerHistory model) {
    return new PresenterImpl.InsertPhotographerHistory(model);
  }
}
