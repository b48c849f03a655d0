/*
 * Dagger factory for PresenterImpl.Main that uses the constructor only. get() draws a model from
 * the provider and hands it to newInstance, which calls the constructor. Callers that already have
 * a model can use newInstance directly.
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
public final class PresenterImpl_Main_Factory implements Factory<PresenterImpl.Main> {
  private final Provider<Contract.ModelMain> modelProvider;

  public PresenterImpl_Main_Factory(Provider<Contract.ModelMain> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.Main get() {
    // Asks the provider on every call and returns a new Main each time.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_Main_Factory create(Provider<Contract.ModelMain> modelProvider) {
    return new PresenterImpl_Main_Factory(modelProvider);
  }

  public static PresenterImpl.Main newInstance(Contract.ModelMain model) {
    return new PresenterImpl.Main(model);
  }
}
