/*
 * Hands out Service.Version by calling NetworkModule.version on the module passed to the
 * constructor.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_VersionFactory implements Factory<Service.Version> {
  private final NetworkModule module;

  public NetworkModule_VersionFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.Version get() {
    // Each get() reaches the module again since no result is cached. A null from version() throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.version(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.Version> create(NetworkModule module) {
    return new NetworkModule_VersionFactory(module);
  }
}
