/*
 * Wraps NetworkModule.activityDelete as a Dagger Factory for Service.ActivityDelete; the module is
 * the only dependency, so no provider is held.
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
public final class NetworkModule_ActivityDeleteFactory implements Factory<Service.ActivityDelete> {
  private final NetworkModule module;

  public NetworkModule_ActivityDeleteFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.ActivityDelete get() {
    // Delegates to the static proxy, so get() and direct callers share the same null check.
    return activityDelete(module);
  }

  public static NetworkModule_ActivityDeleteFactory create(NetworkModule module) {
    return new NetworkModule_ActivityDeleteFactory(module);
  }

  /** Proxies {@link NetworkModule#activityDelete()}. */
  public static Service.ActivityDelete activityDelete(NetworkModule instance) {
    // Throws NullPointerException if activityDelete() returns null, instead of handing null to an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.activityDelete());
  }
}
