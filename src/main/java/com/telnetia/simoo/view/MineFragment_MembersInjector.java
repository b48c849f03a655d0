/*
 * Dagger members injector for MineFragment's two presenter fields, each taken from its own
 * Provider. injectMembers fills both fields and throws NullPointerException for a null fragment.
 * The static injectPresenterMine and injectPresenter each assign one field and have no null check.
 * Each injection calls get again, so whether fragments share instances depends on the providers'
 * bindings.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<Contract.PresenterMine> presenterMineProvider;

  private final Provider<Contract.PresenterVersion> presenterProvider;

  public MineFragment_MembersInjector(
      Provider<Contract.PresenterMine> presenterMineProvider,
      Provider<Contract.PresenterVersion> presenterProvider) {
    this.presenterMineProvider = presenterMineProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<Contract.PresenterMine> presenterMineProvider,
      Provider<Contract.PresenterVersion> presenterProvider) {
    return new MineFragment_MembersInjector(presenterMineProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned in this order on every call, replacing any presenters already set.
    instance.presenterMine = presenterMineProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenterMine(
      MineFragment instance, Provider<Contract.PresenterMine> presenterMineProvider) {
    instance.presenterMine = presenterMineProvider.get();
  }

  public static void injectPresenter(
      MineFragment instance, Provider<Contract.PresenterVersion> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
