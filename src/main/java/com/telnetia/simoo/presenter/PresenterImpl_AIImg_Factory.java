/*
 * Builds PresenterImpl.AIImg presenters. Each get() asks the model provider for a
 * Contract.ModelAIImg and passes it to the presenter constructor through newInstance, creating one
 * presenter per call.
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
public final class PresenterImpl_AIImg_Factory implements Factory<PresenterImpl.AIImg> {
  /**
   * Queried afresh on every get(). Whether it returns one shared model or a new one each time is
   * decided by the provider.
   */
  private final Provider<Contract.ModelAIImg> modelProvider;

  public PresenterImpl_AIImg_Factory(Provider<Contract.ModelAIImg> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.AIImg get() {
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_AIImg_Factory create(
      Provider<Contract.ModelAIImg> modelProvider) {
    return new PresenterImpl_AIImg_Factory(modelProvider);
  }

  public static PresenterImpl.AIImg newInstance(Contract.ModelAIImg model) {
    return new PresenterImpl.AIImg(model);
  }
}
