/*
 * Hands out Service.ExecTask by calling NetworkModule.execTask on the module supplied to the
 * constructor or to create.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ExecTaskFactory implements Factory<Service.ExecTask> {
  private final NetworkModule module;

  public NetworkModule_ExecTaskFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.ExecTask get() {
    // Nothing is cached, so every call reaches the module again. A null result throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.execTask(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.ExecTask> create(NetworkModule module) {
    return new NetworkModule_ExecTaskFactory(module);
  }
}
