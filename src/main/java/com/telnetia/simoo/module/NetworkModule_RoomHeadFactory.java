/*
 * Provides Service.RoomHead by calling NetworkModule.roomHead() whenever get() is invoked on this
 * factory.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_RoomHeadFactory implements Factory<Service.RoomHead> {
  // This is the module reference used by every get().
  private final NetworkModule module;

  public NetworkModule_RoomHeadFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.RoomHead get() {
    return roomHead(module);
  }

  public static NetworkModule_RoomHeadFactory create(NetworkModule module) {
    return new NetworkModule_RoomHeadFactory(module);
  }

  public static Service.RoomHead roomHead(NetworkModule instance) {
    // Throws NullPointerException if roomHead() returns null, so injection never gets a null.
    return Preconditions.checkNotNullFromProvides(instance.roomHead());
  }
}
