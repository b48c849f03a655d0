/*
 * Dagger Factory producing ModelImpl.CreateFileList from a Service.CreateFileList obtained through
 * a Provider named after the service.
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
public final class ModelImpl_CreateFileList_Factory implements Factory<ModelImpl.CreateFileList> {
  /**
   * Holds the provider for the whole factory lifetime; final, so it cannot be swapped.
   */
  private final Provider<Service.CreateFileList> createFileListProvider;

  public ModelImpl_CreateFileList_Factory(
      Provider<Service.CreateFileList> createFileListProvider) {
    this.createFileListProvider = createFileListProvider;
  }

  @Override
  public ModelImpl.CreateFileList get() {
    // Resolves the service on each call and hands it to newInstance, so every call yields a
    // separate model.
    return newInstance(createFileListProvider.get());
  }

  public static ModelImpl_CreateFileList_Factory create(
      Provider<Service.CreateFileList> createFileListProvider) {
    return new ModelImpl_CreateFileList_Factory(createFileListProvider);
  }

  /**
   * Static constructor path that takes an already resolved service.
   */
  public static ModelImpl.CreateFileList newInstance(Service.CreateFileList createFileList) {
    return new ModelImpl.CreateFileList(createFileList);
  }
}
