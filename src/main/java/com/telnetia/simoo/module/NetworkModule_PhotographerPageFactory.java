/*
 * Supplies Service.PhotographerPage by calling NetworkModule.photographerPage() on the stored
 * module each time get() runs.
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
public final class NetworkModule_PhotographerPageFactory implements Factory<Service.PhotographerPage> {
  // This is the only state; no produced instance is kept here.
  private final NetworkModule module;

  public NetworkModule_PhotographerPageFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.PhotographerPage get() {
    return photographerPage(module);
  }

  public static NetworkModule_PhotographerPageFactory create(NetworkModule module) {
    return new NetworkModule_PhotographerPageFactory(module);
  }

  public static Service.PhotographerPage photographerPage(NetworkModule instance) {
    // Null output from the module is turned into a NullPointerException here, not passed on to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.photographerPage());
  }
}
