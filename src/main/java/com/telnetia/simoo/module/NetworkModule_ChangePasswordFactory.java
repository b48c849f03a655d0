/*
 * Hands out Service.UpdatePwd by calling NetworkModule.changePassword on the held module. The
 * class is named after that method, not after the service type it returns.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ChangePasswordFactory implements Factory<Service.UpdatePwd> {
  private final NetworkModule module;

  public NetworkModule_ChangePasswordFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.UpdatePwd get() {
    // This class keeps no instance, so each get() runs the module method again. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.changePassword(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.UpdatePwd> create(NetworkModule module) {
    return new NetworkModule_ChangePasswordFactory(module);
  }
}
