/*
 * Wraps NetworkModule.getFileByListNo so Dagger can obtain Service.GetFileByListNo from it,
 * calling the module on every get() and rejecting null.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope metadata only; no instance is stored, so any caching must happen outside this class.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_GetFileByListNoFactory implements Factory<Service.GetFileByListNo> {
  private final NetworkModule module;

  public NetworkModule_GetFileByListNoFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.GetFileByListNo get() {
    return getFileByListNo(module);
  }

  public static NetworkModule_GetFileByListNoFactory create(NetworkModule module) {
    return new NetworkModule_GetFileByListNoFactory(module);
  }

  /** Proxies {@link NetworkModule#getFileByListNo()}. */
  public static Service.GetFileByListNo getFileByListNo(NetworkModule instance) {
    // checkNotNullFromProvides raises NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.getFileByListNo());
  }
}
