/*
 * Delivers PresenterImpl.GetFileByInfo presenters, passing each one the
 * Contract.ModelGetFileByInfo that the stored provider returns.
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
public final class PresenterImpl_GetFileByInfo_Factory implements Factory<PresenterImpl.GetFileByInfo> {
  /**
   * Read lazily in get(); storing it in the constructor does not invoke it.
   */
  private final Provider<Contract.ModelGetFileByInfo> modelProvider;

  public PresenterImpl_GetFileByInfo_Factory(Provider<Contract.ModelGetFileByInfo> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.GetFileByInfo get() {
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_GetFileByInfo_Factory create(
      Provider<Contract.ModelGetFileByInfo> modelProvider) {
    return new PresenterImpl_GetFileByInfo_Factory(modelProvider);
  }

  /**
   * Builds one presenter per call straight from the given model. Both get() and any direct caller
   * construct the presenter this way.
   */
  public static PresenterImpl.GetFileByInfo newInstance(Contract.ModelGetFileByInfo model) {
    return new PresenterImpl.GetFileByInfo(model);
  }
}
