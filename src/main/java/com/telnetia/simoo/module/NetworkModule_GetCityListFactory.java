/*
 * Yields Service.GetCityList by delegating each get() to NetworkModule.getCityList, with a null
 * check on what the module returns.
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
public final class NetworkModule_GetCityListFactory implements Factory<Service.GetCityList> {
  private final NetworkModule module;

  public NetworkModule_GetCityListFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.GetCityList get() {
    // Routes through the static proxy, so the null check is shared with direct callers.
    return getCityList(module);
  }

  public static NetworkModule_GetCityListFactory create(NetworkModule module) {
    return new NetworkModule_GetCityListFactory(module);
  }

  /** Proxies {@link NetworkModule#getCityList()}. */
  public static Service.GetCityList getCityList(NetworkModule instance) {
    // A null result ends provisioning with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getCityList());
  }
}
