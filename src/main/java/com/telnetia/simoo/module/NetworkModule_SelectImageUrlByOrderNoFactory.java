/*
 * Serves Service.SelectImageUrlByOrderNo by calling NetworkModule.selectImageUrlByOrderNo(). Each
 * get() repeats the call, so reuse of one instance is left to the enclosing component.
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
public final class NetworkModule_SelectImageUrlByOrderNoFactory implements Factory<Service.SelectImageUrlByOrderNo> {
  // The module is captured once, and all requests go through it.
  private final NetworkModule module;

  public NetworkModule_SelectImageUrlByOrderNoFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.SelectImageUrlByOrderNo get() {
    return selectImageUrlByOrderNo(module);
  }

  public static NetworkModule_SelectImageUrlByOrderNoFactory create(NetworkModule module) {
    return new NetworkModule_SelectImageUrlByOrderNoFactory(module);
  }

  public static Service.SelectImageUrlByOrderNo selectImageUrlByOrderNo(NetworkModule instance) {
    // The non-null check turns a null from the module into a NullPointerException at the point of
    // provision.
    return Preconditions.checkNotNullFromProvides(instance.selectImageUrlByOrderNo());
  }
}
