/*
 * Produces Service.PushPhoto2Yxp for the component by forwarding every get() to
 * NetworkModule.pushPhoto2Yxp().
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
public final class NetworkModule_PushPhoto2YxpFactory implements Factory<Service.PushPhoto2Yxp> {
  // Fixed at construction, and get() reads it without any further checks.
  private final NetworkModule module;

  public NetworkModule_PushPhoto2YxpFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.PushPhoto2Yxp get() {
    return pushPhoto2Yxp(module);
  }

  public static NetworkModule_PushPhoto2YxpFactory create(NetworkModule module) {
    return new NetworkModule_PushPhoto2YxpFactory(module);
  }

  public static Service.PushPhoto2Yxp pushPhoto2Yxp(NetworkModule instance) {
    // checkNotNullFromProvides makes a null from the module fail fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.pushPhoto2Yxp());
  }
}
