/*
 * Dagger factory that hands out PresenterImpl.CloudImg objects. Each get() takes a model from the
 * provider, builds a new instance with it and then runs the members injector on that instance.
 * create() wires in the injector and provider once, and both stay fixed for the factory's life.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_CloudImg_Factory implements Factory<PresenterImpl.CloudImg> {
  private final MembersInjector<PresenterImpl.CloudImg> membersInjector;

  private final Provider<Contract.ModelCloudImg> modelProvider;

  public PresenterImpl_CloudImg_Factory(
      MembersInjector<PresenterImpl.CloudImg> membersInjector, Provider<Contract.ModelCloudImg> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.CloudImg get() {
    PresenterImpl.CloudImg instance = new PresenterImpl.CloudImg(modelProvider.get());
    // Injection runs only after the constructor returns, so members it sets are still unset inside
    // the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.CloudImg> create(
      MembersInjector<PresenterImpl.CloudImg> membersInjector, Provider<Contract.ModelCloudImg> modelProvider) {
    return new PresenterImpl_CloudImg_Factory(membersInjector, modelProvider);
  }
}
