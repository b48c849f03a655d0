/*
 * Supplies ModelImpl.UpdateIotUserDetail objects to dependency injection by asking a held provider
 * for a Service.UpdateIotUserDetail on each get and passing it to the model's constructor, so the
 * service is looked up only when a model is requested.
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
public final class ModelImpl_UpdateIotUserDetail_Factory implements Factory<ModelImpl.UpdateIotUserDetail> {
  /**
   * Read once per get call and nowhere else.
   */
  private final Provider<Service.UpdateIotUserDetail> serviceProvider;

  public ModelImpl_UpdateIotUserDetail_Factory(Provider<Service.UpdateIotUserDetail> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Always builds a new model.
   */
  @Override
  public ModelImpl.UpdateIotUserDetail get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Equivalent to the public constructor.
   */
  public static ModelImpl_UpdateIotUserDetail_Factory create(Provider<Service.UpdateIotUserDetail> serviceProvider) {
    return new ModelImpl_UpdateIotUserDetail_Factory(serviceProvider);
  }

  /**
   * Static builder taking the service itself.
   */
  public static ModelImpl.UpdateIotUserDetail newInstance(Service.UpdateIotUserDetail service) {
    return new ModelImpl.UpdateIotUserDetail(service);
  }
}
