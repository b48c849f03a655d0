/*
 * Resolves a Contract.PresenterPhotographerPage: get() asks implProvider for a
 * PresenterImpl.PhotographerPage and passes it to PresenterModule.photographerPage, whose non-null
 * result is returned.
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
 * The scope is only recorded as metadata here, and no instance is cached.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_PhotographerPageFactory implements Factory<Contract.PresenterPhotographerPage> {
  private final PresenterModule module;

  /**
   * It is called once per get(), and a provider that throws makes get() throw before the module
   * method runs.
   */
  private final Provider<PresenterImpl.PhotographerPage> implProvider;

  public PresenterModule_PhotographerPageFactory(PresenterModule module,
      Provider<PresenterImpl.PhotographerPage> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterPhotographerPage get() {
    return photographerPage(module, implProvider.get());
  }

  /**
   * A static entry that just calls the constructor, with neither argument checked here.
   */
  public static PresenterModule_PhotographerPageFactory create(
      PresenterModule module, Provider<PresenterImpl.PhotographerPage> implProvider) {
    return new PresenterModule_PhotographerPageFactory(module, implProvider);
  }

  public static Contract.PresenterPhotographerPage photographerPage(
      PresenterModule instance, PresenterImpl.PhotographerPage impl) {
    // A null from the module method is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.photographerPage(impl));
  }
}
