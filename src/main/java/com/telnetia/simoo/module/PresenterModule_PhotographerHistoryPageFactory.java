/*
 * Builds a Contract.PresenterPhotographerHistoryPage by obtaining a
 * PresenterImpl.PhotographerHistoryPage from implProvider and passing it to
 * PresenterModule.photographerHistoryPage, then null-checking the result.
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
 * ActivityScope appears only as metadata, and this class stores no result, so each get() call
 * produces whatever the provider and module method return at that moment.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_PhotographerHistoryPageFactory implements Factory<Contract.PresenterPhotographerHistoryPage> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.PhotographerHistoryPage> implProvider;

  public PresenterModule_PhotographerHistoryPageFactory(PresenterModule module,
      Provider<PresenterImpl.PhotographerHistoryPage> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterPhotographerHistoryPage get() {
    // Goes through the static method below, so get() and direct static calls share one null check.
    return photographerHistoryPage(module, implProvider.get());
  }

  public static PresenterModule_PhotographerHistoryPageFactory create(
      PresenterModule module, Provider<PresenterImpl.PhotographerHistoryPage> implProvider) {
    return new PresenterModule_PhotographerHistoryPageFactory(module, implProvider);
  }

  public static Contract.PresenterPhotographerHistoryPage photographerHistoryPage(
      PresenterModule instance, PresenterImpl.PhotographerHistoryPage impl) {
    // Throws NullPointerException when photographerHistoryPage returns null.
    return Preconditions.checkNotNullFromProvides(instance.photographerHistoryPage(impl));
  }
}
