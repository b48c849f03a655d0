/*
 * Dagger factory that produces PresenterImpl.OneKeyLogin objects. Each get() asks the provider for
 * a model, constructs a new instance with it and then completes it through the members injector.
 * create() stores both dependencies, and they stay the same for every later get().
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_OneKeyLogin_Factory implements Factory<PresenterImpl.OneKeyLogin> {
  private final MembersInjector<PresenterImpl.OneKeyLogin> membersInjector;

  private final Provider<Contract.ModelOneKeyLogin> modelProvider;

  public PresenterImpl_OneKeyLogin_Factory(
      MembersInjector<PresenterImpl.OneKeyLogin> membersInjector, Provider<Contract.ModelOneKeyLogin> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.OneKeyLogin get() {
    PresenterImpl.OneKeyLogin instance = new PresenterImpl.OneKeyLogin(modelProvider.get());
    // Construction must come first so that there is an object to inject into. As a result, the
    // constructor cannot see the members set here.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.OneKeyLogin> create(
      MembersInjector<PresenterImpl.OneKeyLogin> membersInjector, Provider<Contract.ModelOneKeyLogin> modelProvider) {
    return new PresenterImpl_OneKeyLogin_Factory(membersInjector, modelProvider);
  }
}
