/*
 * Dagger factory that builds PresenterImpl.Version. Every get() constructs a new instance around a
 * model from the provider, then runs the members injector on it before returning it. The injector
 * and provider come in through create() and stay the same for the factory's life.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_Version_Factory implements Factory<PresenterImpl.Version> {
  private final MembersInjector<PresenterImpl.Version> membersInjector;

  private final Provider<Contract.ModelVersion> modelProvider;

  public PresenterImpl_Version_Factory(
      MembersInjector<PresenterImpl.Version> membersInjector, Provider<Contract.ModelVersion> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.Version get() {
    PresenterImpl.Version instance = new PresenterImpl.Version(modelProvider.get());
    // Runs after the constructor, so members injected here are unset during construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.Version> create(
      MembersInjector<PresenterImpl.Version> membersInjector, Provider<Contract.ModelVersion> modelProvider) {
    return new PresenterImpl_Version_Factory(membersInjector, modelProvider);
  }
}
