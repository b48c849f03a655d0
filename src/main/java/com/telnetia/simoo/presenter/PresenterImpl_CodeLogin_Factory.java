/*
 * Dagger factory for PresenterImpl.CodeLogin. Every get() builds a fresh instance around a model
 * pulled from the provider, then passes it to the members injector before returning it. The static
 * create() is the usual way to build the factory, and it keeps the injector and the provider for
 * its whole life.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_CodeLogin_Factory implements Factory<PresenterImpl.CodeLogin> {
  private final MembersInjector<PresenterImpl.CodeLogin> membersInjector;

  private final Provider<Contract.ModelCodeLogin> modelProvider;

  public PresenterImpl_CodeLogin_Factory(
      MembersInjector<PresenterImpl.CodeLogin> membersInjector, Provider<Contract.ModelCodeLogin> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.CodeLogin get() {
    PresenterImpl.CodeLogin instance = new PresenterImpl.CodeLogin(modelProvider.get());
    // Constructor first, injection second: the instance must exist before its members can be set,
    // so injected members are not yet visible inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.CodeLogin> create(
      MembersInjector<PresenterImpl.CodeLogin> membersInjector, Provider<Contract.ModelCodeLogin> modelProvider) {
    return new PresenterImpl_CodeLogin_Factory(membersInjector, modelProvider);
  }
}
