/*
 * Dagger factory for PresenterImpl.Mine. Every get() builds a new instance around a model from the
 * provider, then runs the members injector on it before returning it. The injector and provider
 * arrive through create() and never change.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_Mine_Factory implements Factory<PresenterImpl.Mine> {
  private final MembersInjector<PresenterImpl.Mine> membersInjector;

  private final Provider<Contract.ModelMine> modelProvider;

  public PresenterImpl_Mine_Factory(
      MembersInjector<PresenterImpl.Mine> membersInjector, Provider<Contract.ModelMine> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.Mine get() {
    PresenterImpl.Mine instance = new PresenterImpl.Mine(modelProvider.get());
    // Runs after the constructor, so members injected here are not yet set during construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.Mine> create(
      MembersInjector<PresenterImpl.Mine> membersInjector, Provider<Contract.ModelMine> modelProvider) {
    return new PresenterImpl_Mine_Factory(membersInjector, modelProvider);
  }
}
