/*
 * Dagger Factory for ModelImpl.GetCAccessToken, wrapping a Service.GetCAccessToken resolved from a
 * Provider.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelImpl_GetCAccessToken_Factory implements Factory<ModelImpl.GetCAccessToken> {
  /**
   * Provider of the service, stored unresolved so each get can resolve it again.
   */
  private final Provider<Service.GetCAccessToken> getCAccessTokenProvider;

  public ModelImpl_GetCAccessToken_Factory(
      Provider<Service.GetCAccessToken> getCAccessTokenProvider) {
    this.getCAccessTokenProvider = getCAccessTokenProvider;
  }

  @Override
  public ModelImpl.GetCAccessToken get() {
    // Each call resolves the service and builds a new model; whether the service is shared depends
    // on the provider.
    return newInstance(getCAccessTokenProvider.get());
  }

  public static ModelImpl_GetCAccessToken_Factory create(
      Provider<Service.GetCAccessToken> getCAccessTokenProvider) {
    return new ModelImpl_GetCAccessToken_Factory(getCAccessTokenProvider);
  }

  /**
   * Direct construction from a service, also the step get ends with.
   */
  public static ModelImpl.GetCAccessToken newInstance(Service.GetCAccessToken getCAccessToken) {
    return new ModelImpl.GetCAccessToken(getCAccessToken);
  }
}
