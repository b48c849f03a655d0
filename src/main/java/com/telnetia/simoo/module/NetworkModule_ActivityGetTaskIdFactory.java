/*
 * Provides Service.ActivityGetTaskId by calling NetworkModule.activityGetTaskId on the module
 * passed in at construction, once per get(), and refusing null.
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
public final class NetworkModule_ActivityGetTaskIdFactory implements Factory<Service.ActivityGetTaskId> {
  private final NetworkModule module;

  /**
   * A null module is not checked here; it surfaces as a NullPointerException on the first get().
   */
  public NetworkModule_ActivityGetTaskIdFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.ActivityGetTaskId get() {
    return activityGetTaskId(module);
  }

  public static NetworkModule_ActivityGetTaskIdFactory create(NetworkModule module) {
    return new NetworkModule_ActivityGetTaskIdFactory(module);
  }

  /** Proxies {@link NetworkModule#activityGetTaskId()}. */
  public static Service.ActivityGetTaskId activityGetTaskId(NetworkModule instance) {
    // Guards the module's return value so a missing service fails at provision rather than later
    // at use.
    return Preconditions.checkNotNullFromProvides(instance.activityGetTaskId());
  }
}
