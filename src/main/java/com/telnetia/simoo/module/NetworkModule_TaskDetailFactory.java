/*
 * Hands out Service.TaskDetail by calling NetworkModule.taskDetail on the module given at
 * construction.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_TaskDetailFactory implements Factory<Service.TaskDetail> {
  private final NetworkModule module;

  public NetworkModule_TaskDetailFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.TaskDetail get() {
    // The module is asked again on each call because this class keeps no instance. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.taskDetail(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.TaskDetail> create(NetworkModule module) {
    return new NetworkModule_TaskDetailFactory(module);
  }
}
