/*
 * Hands out Service.OneKeyLogin by calling NetworkModule.oneKeyLogin on the held module, with one
 * module call per get().
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_OneKeyLoginFactory implements Factory<Service.OneKeyLogin> {
  private final NetworkModule module;

  public NetworkModule_OneKeyLoginFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.OneKeyLogin get() {
    // This class stores no result, so repeated calls each run oneKeyLogin(). A null return throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.oneKeyLogin(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.OneKeyLogin> create(NetworkModule module) {
    return new NetworkModule_OneKeyLoginFactory(module);
  }
}
