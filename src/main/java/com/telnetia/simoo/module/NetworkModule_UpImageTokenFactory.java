/*
 * Hands out Service.UpImageToken by delegating every get() to NetworkModule.upImageToken() on the
 * stored module.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_UpImageTokenFactory implements Factory<Service.UpImageToken> {
  // This must be a live module, because get() dereferences it on each call.
  private final NetworkModule module;

  public NetworkModule_UpImageTokenFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.UpImageToken get() {
    return upImageToken(module);
  }

  public static NetworkModule_UpImageTokenFactory create(NetworkModule module) {
    return new NetworkModule_UpImageTokenFactory(module);
  }

  public static Service.UpImageToken upImageToken(NetworkModule instance) {
    // A module result of null causes NullPointerException here instead of a null injection.
    return Preconditions.checkNotNullFromProvides(instance.upImageToken());
  }
}
