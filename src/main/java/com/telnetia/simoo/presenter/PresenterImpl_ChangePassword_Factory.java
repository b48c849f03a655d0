/*
 * Builds a PresenterImpl.ChangePassword in two steps: the constructor receives the model from
 * modelProvider, then membersInjector fills in the injected members before the instance is
 * returned.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_ChangePassword_Factory implements Factory<PresenterImpl.ChangePassword> {
  /**
   * Applies member injection to each instance after construction; it cannot run earlier because it
   * needs the built object.
   */
  private final MembersInjector<PresenterImpl.ChangePassword> membersInjector;

  private final Provider<Contract.ModelChangePassword> modelProvider;

  public PresenterImpl_ChangePassword_Factory(
      MembersInjector<PresenterImpl.ChangePassword> membersInjector, Provider<Contract.ModelChangePassword> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.ChangePassword get() {
    // Each get() call creates a new instance and asks modelProvider for a model once.
    PresenterImpl.ChangePassword instance = new PresenterImpl.ChangePassword(modelProvider.get());
    // Runs after the constructor, so the injected members are not yet set while the constructor
    // executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.ChangePassword> create(
      MembersInjector<PresenterImpl.ChangePassword> membersInjector, Provider<Contract.ModelChangePassword> modelProvider) {
    return new PresenterImpl_ChangePassword_Factory(membersInjector, modelProvider);
  }
}
