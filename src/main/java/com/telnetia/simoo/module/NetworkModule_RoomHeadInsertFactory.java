/*
 * Supplies Service.RoomHeadInsert by forwarding to NetworkModule.roomHeadInsert() on the module
 * held since construction.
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
public final class NetworkModule_RoomHeadInsertFactory implements Factory<Service.RoomHeadInsert> {
  // This field is the factory's only state and is never reassigned.
  private final NetworkModule module;

  public NetworkModule_RoomHeadInsertFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.RoomHeadInsert get() {
    return roomHeadInsert(module);
  }

  public static NetworkModule_RoomHeadInsertFactory create(NetworkModule module) {
    return new NetworkModule_RoomHeadInsertFactory(module);
  }

  public static Service.RoomHeadInsert roomHeadInsert(NetworkModule instance) {
    // A null from the module is rejected here with NullPointerException, before any caller
    // receives it.
    return Preconditions.checkNotNullFromProvides(instance.roomHeadInsert());
  }
}
