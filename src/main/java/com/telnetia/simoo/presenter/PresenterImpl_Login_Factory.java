/*
 * Dagger factory that builds PresenterImpl.Login. Each get() creates a new instance from a
 * provider-supplied model and then passes it to the members injector. create() wires the injector
 * and provider once, and both stay fixed for the factory's life.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_Login_Factory implements Factory<PresenterImpl.Login> {
  private final MembersInjector<PresenterImpl.Login> membersInjector;

  private final Provider<Contract.ModelLogin> modelProvider;

  public PresenterImpl_Login_Factory(
      MembersInjector<PresenterImpl.Login> membersInjector, Provider<Contract.ModelLogin> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.Login get() {
    PresenterImpl.Login instance = new PresenterImpl.Login(modelProvider.get());
    // Injection runs only after construction, so members it sets are unset while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.Login> create(
      MembersInjector<PresenterImpl.Login> membersInjector, Provider<Contract.ModelLogin> modelProvider) {
    return new PresenterImpl_Login_Factory(membersInjector, modelProvider);
  }
}
