/*
 * Hands out Service.FeedBackUpload through NetworkModule.feedBackUploadService, the only binding
 * built with createFeedUploadHostService. The class name follows that method name.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_FeedBackUploadServiceFactory implements Factory<Service.FeedBackUpload> {
  private final NetworkModule module;

  public NetworkModule_FeedBackUploadServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.FeedBackUpload get() {
    // The module method runs again on each get() since nothing is stored here. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.feedBackUploadService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service.FeedBackUpload> create(NetworkModule module) {
    return new NetworkModule_FeedBackUploadServiceFactory(module);
  }
}
