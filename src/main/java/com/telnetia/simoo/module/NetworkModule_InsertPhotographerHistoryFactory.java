/*
 * Hands Dagger a Service.InsertPhotographerHistory taken from
 * NetworkModule.insertPhotographerHistory(). Every get() goes back to the module, and this class
 * keeps no instance between calls.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ActivityScope name is only recorded as metadata here; this class itself caches nothing.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_InsertPhotographerHistoryFactory implements Factory<Service.InsertPhotographerHistory> {
  private final NetworkModule module;

  public NetworkModule_InsertPhotographerHistoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.InsertPhotographerHistory get() {
    return insertPhotographerHistory(module);
  }

  public static NetworkModule_InsertPhotographerHistoryFactory create(NetworkModule module) {
    return new NetworkModule_InsertPhotographerHistoryFactory(module);
  }

  public static Service.InsertPhotographerHistory insertPhotographerHistory(
      NetworkModule instance) {
    // A null result from the module is rejected with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.insertPhotographerHistory());
  }
}
