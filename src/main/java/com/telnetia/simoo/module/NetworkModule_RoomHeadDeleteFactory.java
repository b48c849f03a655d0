/*
 * Gives Dagger a Service.RoomHeadDelete taken from NetworkModule.roomHeadDelete(). Each get() asks
 * the module again, and any single-instance behaviour must come from the component.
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
public final class NetworkModule_RoomHeadDeleteFactory implements Factory<Service.RoomHeadDelete> {
  // This is the module that owns the real provision method.
  private final NetworkModule module;

  public NetworkModule_RoomHeadDeleteFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.RoomHeadDelete get() {
    return roomHeadDelete(module);
  }

  public static NetworkModule_RoomHeadDeleteFactory create(NetworkModule module) {
    return new NetworkModule_RoomHeadDeleteFactory(module);
  }

  public static Service.RoomHeadDelete roomHeadDelete(NetworkModule instance) {
    // A null from roomHeadDelete() throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.roomHeadDelete());
  }
}
