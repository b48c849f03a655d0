/*
 * Hands out Service.Delete through NetworkModule.delete, the binding built with
 * createDeleteService instead of createService.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_DeleteFactory implements Factory<Service.Delete> {
  private final NetworkModule module;

  public NetworkModule_DeleteFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.Delete get() {
    // The module is called on every get(), since this class stores no result. A null from delete()
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.delete(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.Delete> create(NetworkModule module) {
    return new NetworkModule_DeleteFactory(module);
  }
}
