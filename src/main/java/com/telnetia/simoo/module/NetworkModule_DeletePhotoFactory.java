/*
 * Provides Service.DeletePhoto by calling NetworkModule.deletePhoto afresh on every get() and
 * passing the result through a non-null check.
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
public final class NetworkModule_DeletePhotoFactory implements Factory<Service.DeletePhoto> {
  private final NetworkModule module;

  public NetworkModule_DeletePhotoFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.DeletePhoto get() {
    return deletePhoto(module);
  }

  /**
   * Equivalent to the public constructor; either way only the module is required.
   */
  public static NetworkModule_DeletePhotoFactory create(NetworkModule module) {
    return new NetworkModule_DeletePhotoFactory(module);
  }

  /** Proxies {@link NetworkModule#deletePhoto()}. */
  public static Service.DeletePhoto deletePhoto(NetworkModule instance) {
    // NullPointerException is thrown here if deletePhoto() yields null, so injection never
    // receives null.
    return Preconditions.checkNotNullFromProvides(instance.deletePhoto());
  }
}
