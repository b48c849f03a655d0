/*
 * Serves Service.PhotographerHistoryPage through NetworkModule.photographerHistoryPage(). get()
 * and the static helper share one path, so direct callers and the component see the same null
 * check.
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
public final class NetworkModule_PhotographerHistoryPageFactory implements Factory<Service.PhotographerHistoryPage> {
  private final NetworkModule module;

  public NetworkModule_PhotographerHistoryPageFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.PhotographerHistoryPage get() {
    // Delegates to the static helper, which keeps the module call and its check in one place.
    return photographerHistoryPage(module);
  }

  public static NetworkModule_PhotographerHistoryPageFactory create(NetworkModule module) {
    return new NetworkModule_PhotographerHistoryPageFactory(module);
  }

  public static Service.PhotographerHistoryPage photographerHistoryPage(NetworkModule instance) {
    // Throws NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.photographerHistoryPage());
  }
}
