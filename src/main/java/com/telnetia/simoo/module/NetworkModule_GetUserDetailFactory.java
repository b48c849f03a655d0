/*
 * Gives Dagger Service.GetUserDetail by calling NetworkModule.getUserDetail on the held module
 * every time get() is invoked, rejecting null.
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
public final class NetworkModule_GetUserDetailFactory implements Factory<Service.GetUserDetail> {
  private final NetworkModule module;

  public NetworkModule_GetUserDetailFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.GetUserDetail get() {
    // No state changes between calls, so repeated get() calls differ only in what the module
    // returns.
    return getUserDetail(module);
  }

  public static NetworkModule_GetUserDetailFactory create(NetworkModule module) {
    return new NetworkModule_GetUserDetailFactory(module);
  }

  /** Proxies {@link NetworkModule#getUserDetail()}. */
  public static Service.GetUserDetail getUserDetail(NetworkModule instance) {
    // Fails fast with NullPointerException if getUserDetail() returns null.
    return Preconditions.checkNotNullFromProvides(instance.getUserDetail());
  }
}
