/*
 * Hands out Service.Task by calling NetworkModule.task on the held module, once per get().
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_TaskFactory implements Factory<Service.Task> {
  private final NetworkModule module;

  public NetworkModule_TaskFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.Task get() {
    // Nothing is stored, so repeated calls each run task(). A null return throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.task(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.Task> create(NetworkModule module) {
    return new NetworkModule_TaskFactory(module);
  }
}
