/*
 * Dagger factory for PresenterImpl.SetPwd. Each get() builds a new instance from a model supplied
 * by the provider and then runs the members injector on it. create() binds the injector and
 * provider once, and both stay fixed afterwards.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_SetPwd_Factory implements Factory<PresenterImpl.SetPwd> {
  private final MembersInjector<PresenterImpl.SetPwd> membersInjector;

  private final Provider<Contract.ModelSetPwd> modelProvider;

  public PresenterImpl_SetPwd_Factory(
      MembersInjector<PresenterImpl.SetPwd> membersInjector, Provider<Contract.ModelSetPwd> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.SetPwd get() {
    PresenterImpl.SetPwd instance = new PresenterImpl.SetPwd(modelProvider.get());
    // Injection happens after construction, so members it sets are still unset while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.SetPwd> create(
      MembersInjector<PresenterImpl.SetPwd> membersInjector, Provider<Contract.ModelSetPwd> modelProvider) {
    return new PresenterImpl_SetPwd_Factory(membersInjector, modelProvider);
  }
}
