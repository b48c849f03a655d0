/*
 * Resolves Service.MainUploadLog for injection by calling NetworkModule.mainUploadLog(). The
 * static create method and the constructor both bind one module instance.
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
public final class NetworkModule_MainUploadLogFactory implements Factory<Service.MainUploadLog> {
  private final NetworkModule module;

  public NetworkModule_MainUploadLogFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.MainUploadLog get() {
    // This is not memoized, so each call runs the module method again.
    return mainUploadLog(module);
  }

  public static NetworkModule_MainUploadLogFactory create(NetworkModule module) {
    return new NetworkModule_MainUploadLogFactory(module);
  }

  public static Service.MainUploadLog mainUploadLog(NetworkModule instance) {
    // The result passes through Dagger's non-null check, which throws NullPointerException if the
    // module returns null.
    return Preconditions.checkNotNullFromProvides(instance.mainUploadLog());
  }
}
