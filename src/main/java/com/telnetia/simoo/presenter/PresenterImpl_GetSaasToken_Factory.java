/*
 * Produces PresenterImpl.GetSaasToken presenters, building each from the
 * Contract.ModelGetSaasToken that saasTokenProvider returns at request time.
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
public final class PresenterImpl_GetSaasToken_Factory implements Factory<PresenterImpl.GetSaasToken> {
  /**
   * Yields the model object the presenter is built on, not a token, and is read once per get().
   */
  private final Provider<Contract.ModelGetSaasToken> saasTokenProvider;

  public PresenterImpl_GetSaasToken_Factory(Provider<Contract.ModelGetSaasToken> saasTokenProvider) {
    this.saasTokenProvider = saasTokenProvider;
  }

  @Override
  public PresenterImpl.GetSaasToken get() {
    return newInstance(saasTokenProvider.get());
  }

  public static PresenterImpl_GetSaasToken_Factory create(
      Provider<Contract.ModelGetSaasToken> saasTokenProvider) {
    return new PresenterImpl_GetSaasToken_Factory(saasTokenProvider);
  }

  /**
   * Constructs the presenter directly from a caller-supplied model; no validation runs before the
   * constructor.
   */
  public static PresenterImpl.GetSaasToken newInstance(Contract.ModelGetSaasToken saasToken) {
    return new PresenterImpl.GetSaasToken(saasToken);
  }
}
