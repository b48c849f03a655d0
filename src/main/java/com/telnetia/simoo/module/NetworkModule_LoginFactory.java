/*
 * Hands out Service.Login by calling NetworkModule.login on the module this instance was built
 * with.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_LoginFactory implements Factory<Service.Login> {
  private final NetworkModule module;

  public NetworkModule_LoginFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.Login get() {
    // No instance is kept, so every get() calls login() again. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.login(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.Login> create(NetworkModule module) {
    return new NetworkModule_LoginFactory(module);
  }
}
