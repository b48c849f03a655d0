/*
 * Supplies Contract.PresenterChangePassword. get() obtains a PresenterImpl.ChangePassword from
 * implProvider and hands it to PresenterModule.changePwd, which returns it as the interface, then
 * rejects a null result. The class takes its name from the changePwd method, not from the
 * interface.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ChangePwdFactory implements Factory<Contract.PresenterChangePassword> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.ChangePassword> implProvider;

  public PresenterModule_ChangePwdFactory(
      PresenterModule module, Provider<PresenterImpl.ChangePassword> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterChangePassword get() {
    // This factory caches nothing, so each get() asks implProvider again and whether callers share
    // one presenter depends on implProvider. A null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.changePwd(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the public constructor. Both only store module and implProvider, so no
   * presenter is built until get() runs.
   */
  public static Factory<Contract.PresenterChangePassword> create(
      PresenterModule module, Provider<PresenterImpl.ChangePassword> implProvider) {
    return new PresenterModule_ChangePwdFactory(module, implProvider);
  }
}
