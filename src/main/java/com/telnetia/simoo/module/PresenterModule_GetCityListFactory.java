/*
 * Supplies a Contract.PresenterGetCityList. get() takes a PresenterImpl.GetCityList from
 * implProvider, passes it to PresenterModule.getCityList, and returns the result once it is
 * confirmed not null.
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

/**
 * The scope is recorded as metadata only. This class holds no presenter between calls.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_GetCityListFactory implements Factory<Contract.PresenterGetCityList> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.GetCityList> implProvider;

  public PresenterModule_GetCityListFactory(PresenterModule module,
      Provider<PresenterImpl.GetCityList> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * The provider is asked first and then the module, on every call, so nothing here is reused.
   */
  @Override
  public Contract.PresenterGetCityList get() {
    return getCityList(module, implProvider.get());
  }

  public static PresenterModule_GetCityListFactory create(
      PresenterModule module, Provider<PresenterImpl.GetCityList> implProvider) {
    return new PresenterModule_GetCityListFactory(module, implProvider);
  }

  /**
   * Static helper that needs no factory instance. It throws a NullPointerException if getCityList
   * returns null.
   */
  public static Contract.PresenterGetCityList getCityList(
      PresenterModule instance, PresenterImpl.GetCityList impl) {
    return Preconditions.checkNotNullFromProvides(instance.getCityList(impl));
  }
}
