/*
 * Hands out Service.CodeLogin by calling NetworkModule.codeLogin on the module passed in at
 * construction.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_CodeLoginFactory implements Factory<Service.CodeLogin> {
  private final NetworkModule module;

  public NetworkModule_CodeLoginFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.CodeLogin get() {
    // Each get() repeats the module call because nothing is cached here. If codeLogin returns
    // null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        module.codeLogin(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.CodeLogin> create(NetworkModule module) {
    return new NetworkModule_CodeLoginFactory(module);
  }
}
