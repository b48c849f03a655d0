/*
 * Creates PresenterImpl.GetCAccessToken presenters, each built from a
 * Contract.ModelGetCAccessToken taken from getCAccessTokenProvider when requested.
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
public final class PresenterImpl_GetCAccessToken_Factory implements Factory<PresenterImpl.GetCAccessToken> {
  /**
   * Supplies the model, not a token value. It is queried once per get() and never cached here.
   */
  private final Provider<Contract.ModelGetCAccessToken> getCAccessTokenProvider;

  public PresenterImpl_GetCAccessToken_Factory(
      Provider<Contract.ModelGetCAccessToken> getCAccessTokenProvider) {
    this.getCAccessTokenProvider = getCAccessTokenProvider;
  }

  /**
   * Every call yields a separate presenter, so state held inside one presenter is not seen by
   * another obtained from this factory.
   */
  @Override
  public PresenterImpl.GetCAccessToken get() {
    return newInstance(getCAccessTokenProvider.get());
  }

  public static PresenterImpl_GetCAccessToken_Factory create(
      Provider<Contract.ModelGetCAccessToken> getCAccessTokenProvider) {
    return new PresenterImpl_GetCAccessToken_Factory(getCAccessTokenProvider);
  }

  public static PresenterImpl.GetCAccessToken newInstance(Contract.ModelGetCAccessToken getCAccessToken) {
    return new PresenterImpl.GetCAccessToken(getCAccessToken);
  }
}
