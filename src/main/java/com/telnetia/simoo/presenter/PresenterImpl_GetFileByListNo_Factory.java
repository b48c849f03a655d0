/*
 * Supplies PresenterImpl.GetFileByListNo presenters, each constructed around a
 * Contract.ModelGetFileByListNo obtained from getFileByListNoProvider on demand.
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
public final class PresenterImpl_GetFileByListNo_Factory implements Factory<PresenterImpl.GetFileByListNo> {
  /**
   * Provides the model and is consulted anew on each get(). Whether presenters share a model
   * depends on how this provider is bound.
   */
  private final Provider<Contract.ModelGetFileByListNo> getFileByListNoProvider;

  public PresenterImpl_GetFileByListNo_Factory(
      Provider<Contract.ModelGetFileByListNo> getFileByListNoProvider) {
    this.getFileByListNoProvider = getFileByListNoProvider;
  }

  /**
   * Caches nothing: the model lookup and the presenter construction both happen on every call.
   */
  @Override
  public PresenterImpl.GetFileByListNo get() {
    return newInstance(getFileByListNoProvider.get());
  }

  public static PresenterImpl_GetFileByListNo_Factory create(
      Provider<Contract.ModelGetFileByListNo> getFileByListNoProvider) {
    return new PresenterImpl_GetFileByListNo_Factory(getFileByListNoProvider);
  }

  public static PresenterImpl.GetFileByListNo newInstance(Contract.ModelGetFileByListNo getFileByListNo) {
    return new PresenterImpl.GetFileByListNo(getFileByListNo);
  }
}
