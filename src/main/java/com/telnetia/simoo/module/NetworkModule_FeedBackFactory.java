/*
 * Hands out Service.FeedBack by calling NetworkModule.feedBack, which builds it through the shared
 * createService path.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_FeedBackFactory implements Factory<Service.FeedBack> {
  private final NetworkModule module;

  public NetworkModule_FeedBackFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.FeedBack get() {
    // Each call reruns feedBack() because this class keeps no instance. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.feedBack(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.FeedBack> create(NetworkModule module) {
    return new NetworkModule_FeedBackFactory(module);
  }
}
