/*
 * Provides Service.IncorporateFileList by routing each get() through the static proxy to
 * NetworkModule.incorporateFileList, whose result must be non-null.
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
public final class NetworkModule_IncorporateFileListFactory implements Factory<Service.IncorporateFileList> {
  /**
   * Set once in the constructor and reused by every get().
   */
  private final NetworkModule module;

  public NetworkModule_IncorporateFileListFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.IncorporateFileList get() {
    return incorporateFileList(module);
  }

  /**
   * Same as the constructor; only the module is needed.
   */
  public static NetworkModule_IncorporateFileListFactory create(NetworkModule module) {
    return new NetworkModule_IncorporateFileListFactory(module);
  }

  /** Proxies {@link NetworkModule#incorporateFileList()}. */
  public static Service.IncorporateFileList incorporateFileList(NetworkModule instance) {
    // A null from the module causes a NullPointerException here, so no null service is injected.
    return Preconditions.checkNotNullFromProvides(instance.incorporateFileList());
  }
}
