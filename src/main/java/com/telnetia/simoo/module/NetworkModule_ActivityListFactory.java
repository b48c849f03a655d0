/*
 * Turns NetworkModule.activityList into a Dagger Factory for Service.ActivityList, calling the
 * module on each get() and rejecting a null result.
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
public final class NetworkModule_ActivityListFactory implements Factory<Service.ActivityList> {
  private final NetworkModule module;

  public NetworkModule_ActivityListFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.ActivityList get() {
    // No argument besides the module is needed, since activityList() takes none.
    return activityList(module);
  }

  public static NetworkModule_ActivityListFactory create(NetworkModule module) {
    return new NetworkModule_ActivityListFactory(module);
  }

  /** Proxies {@link NetworkModule#activityList()}. */
  public static Service.ActivityList activityList(NetworkModule instance) {
    // A null from the module becomes a NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.activityList());
  }
}
