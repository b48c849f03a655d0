/*
 * Provides Service.LoadMtqDetail by delegating each get() call to NetworkModule.loadMtqDetail() on
 * the module passed in at construction.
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
public final class NetworkModule_LoadMtqDetailFactory implements Factory<Service.LoadMtqDetail> {
  // The module is held for the factory's lifetime and must not be null, because get() calls a
  // method on it.
  private final NetworkModule module;

  public NetworkModule_LoadMtqDetailFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.LoadMtqDetail get() {
    return loadMtqDetail(module);
  }

  public static NetworkModule_LoadMtqDetailFactory create(NetworkModule module) {
    return new NetworkModule_LoadMtqDetailFactory(module);
  }

  public static Service.LoadMtqDetail loadMtqDetail(NetworkModule instance) {
    // The module's return value is checked, and a null becomes a NullPointerException at provision
    // time.
    return Preconditions.checkNotNullFromProvides(instance.loadMtqDetail());
  }
}
