/*
 * Hands out Service.Mine by calling NetworkModule.mine on the module held in the module field.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_MineFactory implements Factory<Service.Mine> {
  private final NetworkModule module;

  public NetworkModule_MineFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.Mine get() {
    // Each call goes back to the module because nothing is cached. A null from mine() throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.mine(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.Mine> create(NetworkModule module) {
    return new NetworkModule_MineFactory(module);
  }
}
