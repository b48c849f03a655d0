/*
 * Supplies the venue-configuration presenter contract. Each get() takes a
 * PresenterImpl.VenueConfig from implProvider and passes it to PresenterModule.venueConfig, whose
 * return value becomes the result. The class carries activity-scope metadata, but it caches
 * nothing, so every get() repeats both steps.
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
public final class PresenterModule_VenueConfigFactory
    implements Factory<Contract.PresenterVenueConfig> {
  /**
   * The module whose venueConfig method maps the implementation to the contract type. The static
   * venueConfig dereferences it, so a null module fails there with a NullPointerException.
   */
  private final PresenterModule module;

  private final Provider<PresenterImpl.VenueConfig> implProvider;

  public PresenterModule_VenueConfigFactory(
      PresenterModule module, Provider<PresenterImpl.VenueConfig> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterVenueConfig get() {
    return venueConfig(module, implProvider.get());
  }

  public static PresenterModule_VenueConfigFactory create(
      PresenterModule module, Provider<PresenterImpl.VenueConfig> implProvider) {
    return new PresenterModule_VenueConfigFactory(module, implProvider);
  }

  /**
   * Can be called without a factory instance. If the module method returns null,
   * checkNotNullFromProvides throws a NullPointerException instead of passing null on.
   */
  public static Contract.PresenterVenueConfig venueConfig(
      PresenterModule instance, PresenterImpl.VenueConfig impl) {
    return Preconditions.checkNotNullFromProvides(instance.venueConfig(impl));
  }
}
