/*
 * Dagger factory for PresenterImpl.Delete. Each get() takes a model from the provider, builds a
 * new instance with it and then runs member injection on it. create() stores the injector and
 * provider, which stay the same for every later call.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_Delete_Factory implements Factory<PresenterImpl.Delete> {
  private final MembersInjector<PresenterImpl.Delete> membersInjector;

  private final Provider<Contract.ModelDelete> modelProvider;

  public PresenterImpl_Delete_Factory(
      MembersInjector<PresenterImpl.Delete> membersInjector, Provider<Contract.ModelDelete> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.Delete get() {
    PresenterImpl.Delete instance = new PresenterImpl.Delete(modelProvider.get());
    // Members are set only once the constructor has finished, so they are unset while it runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.Delete> create(
      MembersInjector<PresenterImpl.Delete> membersInjector, Provider<Contract.ModelDelete> modelProvider) {
    return new PresenterImpl_Delete_Factory(membersInjector, modelProvider);
  }
}
