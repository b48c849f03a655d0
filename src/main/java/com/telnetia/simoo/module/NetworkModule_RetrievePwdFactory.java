/*
 * Hands out Service.SetPwd through NetworkModule.retrievePwd. The class takes its name from that
 * method, not from the SetPwd type.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_RetrievePwdFactory implements Factory<Service.SetPwd> {
  private final NetworkModule module;

  public NetworkModule_RetrievePwdFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.SetPwd get() {
    // Every get() repeats the module call since nothing is cached. A null from retrievePwd()
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.retrievePwd(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.SetPwd> create(NetworkModule module) {
    return new NetworkModule_RetrievePwdFactory(module);
  }
}
