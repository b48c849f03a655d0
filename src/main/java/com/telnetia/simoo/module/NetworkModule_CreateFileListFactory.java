/*
 * Makes Service.CreateFileList available to Dagger: get() hands the stored NetworkModule to the
 * static createFileList proxy, which calls the module and rejects null.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope annotation is descriptive here; this class returns whatever the module gives on each
 * call.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_CreateFileListFactory implements Factory<Service.CreateFileList> {
  private final NetworkModule module;

  public NetworkModule_CreateFileListFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.CreateFileList get() {
    return createFileList(module);
  }

  public static NetworkModule_CreateFileListFactory create(NetworkModule module) {
    return new NetworkModule_CreateFileListFactory(module);
  }

  /** Proxies {@link NetworkModule#createFileList()}. */
  public static Service.CreateFileList createFileList(NetworkModule instance) {
    // A null from createFileList() triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createFileList());
  }
}
