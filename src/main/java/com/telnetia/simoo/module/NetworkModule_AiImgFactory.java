/*
 * Supplies Service.AIImg through NetworkModule.aiImg, calling the module once per get() and
 * failing with NullPointerException on null.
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
public final class NetworkModule_AiImgFactory implements Factory<Service.AIImg> {
  /**
   * The module is the sole dependency; no provider is held because aiImg() takes no arguments.
   */
  private final NetworkModule module;

  public NetworkModule_AiImgFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.AIImg get() {
    return aiImg(module);
  }

  public static NetworkModule_AiImgFactory create(NetworkModule module) {
    return new NetworkModule_AiImgFactory(module);
  }

  /** Proxies {@link NetworkModule#aiImg()}. */
  public static Service.AIImg aiImg(NetworkModule instance) {
    // The non-null check covers both get() and direct calls to this static method.
    return Preconditions.checkNotNullFromProvides(instance.aiImg());
  }
}
