/*
 * Dagger Factory building ModelImpl.GetSaasToken from a Service.GetSaasToken obtained via a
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
public final class ModelImpl_GetSaasToken_Factory implements Factory<ModelImpl.GetSaasToken> {
  /**
   * Held unresolved; the service is requested only when get runs.
   */
  private final Provider<Service.GetSaasToken> saasTokenProvider;

  public ModelImpl_GetSaasToken_Factory(Provider<Service.GetSaasToken> saasTokenProvider) {
    this.saasTokenProvider = saasTokenProvider;
  }

  @Override
  public ModelImpl.GetSaasToken get() {
    // Returns a new model on every call, never a cached one.
    return newInstance(saasTokenProvider.get());
  }

  public static ModelImpl_GetSaasToken_Factory create(
      Provider<Service.GetSaasToken> saasTokenProvider) {
    return new ModelImpl_GetSaasToken_Factory(saasTokenProvider);
  }

  /**
   * Construction step shared by get and by direct callers holding a service.
   */
  public static ModelImpl.GetSaasToken newInstance(Service.GetSaasToken saasToken) {
    return new ModelImpl.GetSaasToken(saasToken);
  }
}
