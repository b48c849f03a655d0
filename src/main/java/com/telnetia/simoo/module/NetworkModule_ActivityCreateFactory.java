/*
 * Supplies Service.ActivityCreate to Dagger by calling NetworkModule.activityCreate on the stored
 * module each time get() runs, and rejects a null result with NullPointerException.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded as metadata only; repeated get() calls on this factory each invoke the
 * module method.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ActivityCreateFactory implements Factory<Service.ActivityCreate> {
  private final NetworkModule module;

  public NetworkModule_ActivityCreateFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.ActivityCreate get() {
    return activityCreate(module);
  }

  /**
   * Same result as the constructor; no provider is taken because the module method needs no
   * arguments.
   */
  public static NetworkModule_ActivityCreateFactory create(NetworkModule module) {
    return new NetworkModule_ActivityCreateFactory(module);
  }

  /** Proxies {@link NetworkModule#activityCreate()}. */
  public static Service.ActivityCreate activityCreate(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.activityCreate());
  }
}
