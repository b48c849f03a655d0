/*
 * Gives Dagger a Service.ActivityDetail by asking NetworkModule.activityDetail for it on every
 * get(); nothing is cached in this class.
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
public final class NetworkModule_ActivityDetailFactory implements Factory<Service.ActivityDetail> {
  /**
   * Final and set once, so every get() goes to the same module instance.
   */
  private final NetworkModule module;

  public NetworkModule_ActivityDetailFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.ActivityDetail get() {
    return activityDetail(module);
  }

  public static NetworkModule_ActivityDetailFactory create(NetworkModule module) {
    return new NetworkModule_ActivityDetailFactory(module);
  }

  /** Proxies {@link NetworkModule#activityDetail()}. */
  public static Service.ActivityDetail activityDetail(NetworkModule instance) {
    // A null return from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.activityDetail());
  }
}
