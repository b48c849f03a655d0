/*
 * Dagger Factory that creates ModelImpl.GetFileByListNo instances from a Service.GetFileByListNo
 * provided by a Provider.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelImpl_GetFileByListNo_Factory implements Factory<ModelImpl.GetFileByListNo> {
  /**
   * Provider of the service, resolved lazily on each get.
   */
  private final Provider<Service.GetFileByListNo> fileListProvider;

  public ModelImpl_GetFileByListNo_Factory(Provider<Service.GetFileByListNo> fileListProvider) {
    this.fileListProvider = fileListProvider;
  }

  @Override
  public ModelImpl.GetFileByListNo get() {
    // One provider lookup and one new model per call.
    return newInstance(fileListProvider.get());
  }

  /**
   * Binds a new factory to the provider without resolving it.
   */
  public static ModelImpl_GetFileByListNo_Factory create(
      Provider<Service.GetFileByListNo> fileListProvider) {
    return new ModelImpl_GetFileByListNo_Factory(fileListProvider);
  }

  /**
   * Builds the model from an already obtained service.
   */
  public static ModelImpl.GetFileByListNo newInstance(Service.GetFileByListNo fileList) {
    return new ModelImpl.GetFileByListNo(fileList);
  }
}
