/*
 * Dagger factory for PresenterImpl.VenueConfig that uses the constructor only. get() obtains a
 * model from the provider and hands it to newInstance, which constructs the object. newInstance
 * can also be used directly when a model is already at hand.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PresenterImpl_VenueConfig_Factory implements Factory<PresenterImpl.VenueConfig> {
  private final Provider<Contract.ModelVenueConfig> modelProvider;

  public PresenterImpl_VenueConfig_Factory(Provider<Contract.ModelVenueConfig> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.VenueConfig get() {
    // Returns a new VenueConfig on every call, built from a freshly requested model.
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_VenueConfig_Factory create(Provider<Contract.ModelVenueConfig> modelProvider) {
    return new PresenterImpl_VenueConfig_Factory(modelProvider);
  }

  public static PresenterImpl.VenueConfig newInstance(Contract.ModelVenueConfig model) {
    return new PresenterImpl.VenueConfig(model);
  }
}
