/*
 * Returns Service.VenueConfig by calling NetworkModule.venueConfig() each time get() is asked.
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
public final class NetworkModule_VenueConfigFactory implements Factory<Service.VenueConfig> {
  // The module reference is set once and shared by all calls.
  private final NetworkModule module;

  public NetworkModule_VenueConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.VenueConfig get() {
    return venueConfig(module);
  }

  public static NetworkModule_VenueConfigFactory create(NetworkModule module) {
    return new NetworkModule_VenueConfigFactory(module);
  }

  public static Service.VenueConfig venueConfig(NetworkModule instance) {
    // The result is checked for null, and a null throws NullPointerException instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.venueConfig());
  }
}
