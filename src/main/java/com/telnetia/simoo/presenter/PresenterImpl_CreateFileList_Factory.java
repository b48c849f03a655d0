/*
 * Supplies PresenterImpl.CreateFileList presenters, constructing each around a
 * Contract.ModelCreateFileList drawn from createFileListProvider at request time.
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
public final class PresenterImpl_CreateFileList_Factory implements Factory<PresenterImpl.CreateFileList> {
  /**
   * Holds a provider of the model, not of presenters, and is read once per get().
   */
  private final Provider<Contract.ModelCreateFileList> createFileListProvider;

  public PresenterImpl_CreateFileList_Factory(Provider<Contract.ModelCreateFileList> createFileListProvider) {
    this.createFileListProvider = createFileListProvider;
  }

  /**
   * Builds a new presenter on each call. If the provider throws, the exception propagates and
   * nothing is built.
   */
  @Override
  public PresenterImpl.CreateFileList get() {
    return newInstance(createFileListProvider.get());
  }

  public static PresenterImpl_CreateFileList_Factory create(
      Provider<Contract.ModelCreateFileList> createFileListProvider) {
    return new PresenterImpl_CreateFileList_Factory(createFileListProvider);
  }

  /**
   * Static route for when the model is already at hand.
   */
  public static PresenterImpl.CreateFileList newInstance(Contract.ModelCreateFileList createFileList) {
    return new PresenterImpl.CreateFileList(createFileList);
  }
}
