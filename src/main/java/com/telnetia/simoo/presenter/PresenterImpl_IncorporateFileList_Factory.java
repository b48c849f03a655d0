/*
 * Builds PresenterImpl.IncorporateFileList presenters, giving each the
 * Contract.ModelIncorporateFileList that incorporateFileListProvider supplies when get() runs.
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
public final class PresenterImpl_IncorporateFileList_Factory implements Factory<PresenterImpl.IncorporateFileList> {
  /**
   * Yields the model and is queried once per presenter built.
   */
  private final Provider<Contract.ModelIncorporateFileList> incorporateFileListProvider;

  public PresenterImpl_IncorporateFileList_Factory(
      Provider<Contract.ModelIncorporateFileList> incorporateFileListProvider) {
    this.incorporateFileListProvider = incorporateFileListProvider;
  }

  /**
   * Obtains the model first, then constructs. A provider failure propagates unchanged and leaves
   * no partly built presenter behind.
   */
  @Override
  public PresenterImpl.IncorporateFileList get() {
    return newInstance(incorporateFileListProvider.get());
  }

  public static PresenterImpl_IncorporateFileList_Factory create(
      Provider<Contract.ModelIncorporateFileList> incorporateFileListProvider) {
    return new PresenterImpl_IncorporateFileList_Factory(incorporateFileListProvider);
  }

  /**
   * Static construction path shared with get(), usable when the model is already in hand.
   */
  public static PresenterImpl.IncorporateFileList newInstance(Contract.ModelIncorporateFileList incorporateFileList) {
    return new PresenterImpl.IncorporateFileList(incorporateFileList);
  }
}
