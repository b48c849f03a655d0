/*
 * Provides Service.UpdateIotUserDetail through NetworkModule.updateIotUserDetail(). The factory
 * keeps only the module, and every get() calls back into it.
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
public final class NetworkModule_UpdateIotUserDetailFactory implements Factory<Service.UpdateIotUserDetail> {
  private final NetworkModule module;

  public NetworkModule_UpdateIotUserDetailFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.UpdateIotUserDetail get() {
    // Routes through the static helper so the null check applies here too.
    return updateIotUserDetail(module);
  }

  public static NetworkModule_UpdateIotUserDetailFactory create(NetworkModule module) {
    return new NetworkModule_UpdateIotUserDetailFactory(module);
  }

  public static Service.UpdateIotUserDetail updateIotUserDetail(NetworkModule instance) {
    // Throws NullPointerException if updateIotUserDetail() returns null.
    return Preconditions.checkNotNullFromProvides(instance.updateIotUserDetail());
  }
}
