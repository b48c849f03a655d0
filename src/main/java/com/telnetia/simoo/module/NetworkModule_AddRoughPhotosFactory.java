/*
 * Serves Service.AddRoughPhotos to the activity-scoped graph by invoking
 * NetworkModule.addRoughPhotos each time get() is called, with the result checked for null.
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
public final class NetworkModule_AddRoughPhotosFactory implements Factory<Service.AddRoughPhotos> {
  private final NetworkModule module;

  public NetworkModule_AddRoughPhotosFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.AddRoughPhotos get() {
    // Each call reaches the module again; this class does not reuse earlier results.
    return addRoughPhotos(module);
  }

  public static NetworkModule_AddRoughPhotosFactory create(NetworkModule module) {
    return new NetworkModule_AddRoughPhotosFactory(module);
  }

  /** Proxies {@link NetworkModule#addRoughPhotos()}. */
  public static Service.AddRoughPhotos addRoughPhotos(NetworkModule instance) {
    // The static form lets the module method be called with an explicit module.
    return Preconditions.checkNotNullFromProvides(instance.addRoughPhotos());
  }
}
