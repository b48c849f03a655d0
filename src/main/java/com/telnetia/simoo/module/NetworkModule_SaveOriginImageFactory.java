/*
 * Produces Service.SaveOriginImage through NetworkModule.saveOriginImage(). get() and the static
 * helper follow the same route, so both apply the same null check.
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
public final class NetworkModule_SaveOriginImageFactory implements Factory<Service.SaveOriginImage> {
  private final NetworkModule module;

  public NetworkModule_SaveOriginImageFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.SaveOriginImage get() {
    // This is not cached, so each request reaches the module method again.
    return saveOriginImage(module);
  }

  public static NetworkModule_SaveOriginImageFactory create(NetworkModule module) {
    return new NetworkModule_SaveOriginImageFactory(module);
  }

  public static Service.SaveOriginImage saveOriginImage(NetworkModule instance) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.saveOriginImage());
  }
}
