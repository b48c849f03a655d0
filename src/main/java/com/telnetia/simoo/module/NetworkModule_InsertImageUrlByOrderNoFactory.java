/*
 * Supplies Service.InsertImageUrlByOrderNo objects to Dagger by calling
 * NetworkModule.insertImageUrlByOrderNo(). get() makes that call again on every request, so any
 * reuse of one instance depends on how the component wraps this factory.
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
public final class NetworkModule_InsertImageUrlByOrderNoFactory implements Factory<Service.InsertImageUrlByOrderNo> {
  // The module that every get() call delegates to. It is fixed at construction.
  private final NetworkModule module;

  public NetworkModule_InsertImageUrlByOrderNoFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Service.InsertImageUrlByOrderNo get() {
    return insertImageUrlByOrderNo(module);
  }

  public static NetworkModule_InsertImageUrlByOrderNoFactory create(NetworkModule module) {
    return new NetworkModule_InsertImageUrlByOrderNoFactory(module);
  }

  public static Service.InsertImageUrlByOrderNo insertImageUrlByOrderNo(NetworkModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.insertImageUrlByOrderNo());
  }
}
