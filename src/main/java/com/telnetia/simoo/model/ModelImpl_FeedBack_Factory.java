/*
 * Builds a ModelImpl.FeedBack from two services, a Service.FeedBack and a Service.FeedBackUpload,
 * each fetched from its own provider on every get().
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_FeedBack_Factory implements Factory<ModelImpl.FeedBack> {
  private final Provider<Service.FeedBack> serviceProvider;

  /**
   * Second dependency, used only to supply the upload service to the model's constructor.
   */
  private final Provider<Service.FeedBackUpload> uploadServiceProvider;

  public ModelImpl_FeedBack_Factory(Provider<Service.FeedBack> serviceProvider,
      Provider<Service.FeedBackUpload> uploadServiceProvider) {
    this.serviceProvider = serviceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public ModelImpl.FeedBack get() {
    // Order matches the FeedBack constructor: the feedback service first, the upload service
    // second; swapping them would not compile since the types differ.
    return new ModelImpl.FeedBack(serviceProvider.get(), uploadServiceProvider.get());
  }

  public static Factory<ModelImpl.FeedBack> create(Provider<Service.FeedBack> serviceProvider,
      Provider<Service.FeedBackUpload> uploadServiceProvider) {
    return new ModelImpl_FeedBack_Factory(serviceProvider, uploadServiceProvider);
  }
}
