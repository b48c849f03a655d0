/*
 * Factory for Service.ActivityEdit: get() forwards to the static activityEdit proxy, which calls
 * NetworkModule.activityEdit and insists on a non-null result.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * ActivityScope is metadata for the component; this class does no caching of its own.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ActivityEditFactory implements Factory<Service.ActivityEdit> {
  private final NetworkModule module;

  public NetworkModule_ActivityEditFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.ActivityEdit get() {
    return activityEdit(module);
  }

  public static NetworkModule_ActivityEditFactory create(NetworkModule module) {
    return new NetworkModule_ActivityEditFactory(module);
  }

  /** Proxies {@link NetworkModule#activityEdit()}. */
  public static Service.ActivityEdit activityEdit(NetworkModule instance) {
    // checkNotNullFromProvides fails fast with NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.activityEdit());
  }
}
