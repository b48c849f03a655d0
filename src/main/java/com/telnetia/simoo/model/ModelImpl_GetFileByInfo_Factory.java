/*
 * Dagger Factory producing ModelImpl.GetFileByInfo from a Service.GetFileByInfo held behind a
 * Provider.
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
public final class ModelImpl_GetFileByInfo_Factory implements Factory<ModelImpl.GetFileByInfo> {
  /**
   * Named infoProvider; it supplies the Service.GetFileByInfo that each get wraps.
   */
  private final Provider<Service.GetFileByInfo> infoProvider;

  public ModelImpl_GetFileByInfo_Factory(Provider<Service.GetFileByInfo> infoProvider) {
    this.infoProvider = infoProvider;
  }

  @Override
  public ModelImpl.GetFileByInfo get() {
    // Resolves the service on each call, then builds a new model through newInstance.
    return newInstance(infoProvider.get());
  }

  public static ModelImpl_GetFileByInfo_Factory create(
      Provider<Service.GetFileByInfo> infoProvider) {
    return new ModelImpl_GetFileByInfo_Factory(infoProvider);
  }

  /**
   * Wraps the given service in a new model each call.
   */
  public static ModelImpl.GetFileByInfo newInstance(Service.GetFileByInfo info) {
    return new ModelImpl.GetFileByInfo(info);
  }
}
