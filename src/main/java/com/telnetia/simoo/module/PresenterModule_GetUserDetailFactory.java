/*
 * Turns a PresenterImpl.GetUserDetail from implProvider into a Contract.PresenterGetUserDetail by
 * calling PresenterModule.getUserDetail, then null-checks the result.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_GetUserDetailFactory implements Factory<Contract.PresenterGetUserDetail> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.GetUserDetail> implProvider;

  /**
   * Both arguments are stored as given, and the module instance is the receiver of every
   * getUserDetail call this factory makes.
   */
  public PresenterModule_GetUserDetailFactory(PresenterModule module,
      Provider<PresenterImpl.GetUserDetail> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterGetUserDetail get() {
    return getUserDetail(module, implProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor with the same two arguments.
   */
  public static PresenterModule_GetUserDetailFactory create(
      PresenterModule module, Provider<PresenterImpl.GetUserDetail> implProvider) {
    return new PresenterModule_GetUserDetailFactory(module, implProvider);
  }

  public static Contract.PresenterGetUserDetail getUserDetail(
      PresenterModule instance, PresenterImpl.GetUserDetail impl) {
    // If getUserDetail returns null, checkNotNullFromProvides throws NullPointerException instead
    // of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.getUserDetail(impl));
  }
}
