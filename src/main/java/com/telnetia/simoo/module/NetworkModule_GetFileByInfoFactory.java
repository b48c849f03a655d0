/*
 * Provides Service.GetFileByInfo: the factory keeps a NetworkModule and, on each get(), calls
 * getFileByInfo on it and checks the result is not null.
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
public final class NetworkModule_GetFileByInfoFactory implements Factory<Service.GetFileByInfo> {
  private final NetworkModule module;

  /**
   * The module is not validated here; a null one fails only once get() runs.
   */
  public NetworkModule_GetFileByInfoFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.GetFileByInfo get() {
    return getFileByInfo(module);
  }

  public static NetworkModule_GetFileByInfoFactory create(NetworkModule module) {
    return new NetworkModule_GetFileByInfoFactory(module);
  }

  /** Proxies {@link NetworkModule#getFileByInfo()}. */
  public static Service.GetFileByInfo getFileByInfo(NetworkModule instance) {
    // get() uses this static variant; it also accepts any module passed in directly.
    return Preconditions.checkNotNullFromProvides(instance.getFileByInfo());
  }
}
