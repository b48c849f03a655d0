/*
 * Dagger Factory for Service.GetCAccessToken; get() asks NetworkModule.getCAccessToken for the
 * service each time and rejects a null answer.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_GetCAccessTokenFactory implements Factory<Service.GetCAccessToken> {
  /**
   * Held for the factory's lifetime and used on every get().
   */
  private final NetworkModule module;

  public NetworkModule_GetCAccessTokenFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.GetCAccessToken get() {
    return getCAccessToken(module);
  }

  public static NetworkModule_GetCAccessTokenFactory create(NetworkModule module) {
    return new NetworkModule_GetCAccessTokenFactory(module);
  }

  /** Proxies {@link NetworkModule#getCAccessToken()}. */
  public static Service.GetCAccessToken getCAccessToken(NetworkModule instance) {
    // Throws NullPointerException when the module returns null, so a missing binding fails at
    // provision time rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.getCAccessToken());
  }
}
