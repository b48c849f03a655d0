/*
 * Returns Service.RoomHeadEdit by delegating to NetworkModule.roomHeadEdit(). The factory is a
 * thin forwarding wrapper with one field.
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
public final class NetworkModule_RoomHeadEditFactory implements Factory<Service.RoomHeadEdit> {
  private final NetworkModule module;

  public NetworkModule_RoomHeadEditFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.RoomHeadEdit get() {
    // Each call invokes the module anew, and no result is stored.
    return roomHeadEdit(module);
  }

  public static NetworkModule_RoomHeadEditFactory create(NetworkModule module) {
    return new NetworkModule_RoomHeadEditFactory(module);
  }

  public static Service.RoomHeadEdit roomHeadEdit(NetworkModule instance) {
    // The module result must be non-null, or this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.roomHeadEdit());
  }
}
