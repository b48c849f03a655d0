/*
 * Supplies Service.UploadCFileDiy by forwarding each get() to NetworkModule.uploadCFileDiy() on
 * the module given at construction.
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
public final class NetworkModule_UploadCFileDiyFactory implements Factory<Service.UploadCFileDiy> {
  // This is the single dependency; no produced value is held alongside it.
  private final NetworkModule module;

  public NetworkModule_UploadCFileDiyFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.UploadCFileDiy get() {
    return uploadCFileDiy(module);
  }

  public static NetworkModule_UploadCFileDiyFactory create(NetworkModule module) {
    return new NetworkModule_UploadCFileDiyFactory(module);
  }

  public static Service.UploadCFileDiy uploadCFileDiy(NetworkModule instance) {
    // A null returned by the module fails immediately with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.uploadCFileDiy());
  }
}
