/*
 * Supplies Service.GetSaasToken by invoking NetworkModule.getSaasToken once per get() and
 * returning it after a non-null check.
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
public final class NetworkModule_GetSaasTokenFactory implements Factory<Service.GetSaasToken> {
  private final NetworkModule module;

  public NetworkModule_GetSaasTokenFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.GetSaasToken get() {
    return getSaasToken(module);
  }

  /**
   * Static factory method with the same effect as the constructor.
   */
  public static NetworkModule_GetSaasTokenFactory create(NetworkModule module) {
    return new NetworkModule_GetSaasTokenFactory(module);
  }

  /** Proxies {@link NetworkModule#getSaasToken()}. */
  public static Service.GetSaasToken getSaasToken(NetworkModule instance) {
    // A null return is rejected with NullPointerException rather than passed on to the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.getSaasToken());
  }
}
