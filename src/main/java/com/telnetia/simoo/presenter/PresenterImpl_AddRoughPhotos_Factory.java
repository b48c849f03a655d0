/*
 * Builds PresenterImpl.AddRoughPhotos presenters, giving each the Contract.ModelAddRoughPhotos
 * that the injected provider returns when the presenter is requested.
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
public final class PresenterImpl_AddRoughPhotos_Factory implements Factory<PresenterImpl.AddRoughPhotos> {
  /**
   * Final and set once in the constructor; it is the only collaborator this factory needs.
   */
  private final Provider<Contract.ModelAddRoughPhotos> modelProvider;

  public PresenterImpl_AddRoughPhotos_Factory(Provider<Contract.ModelAddRoughPhotos> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * Delegates construction to newInstance, so the static and instance paths build the presenter
   * the same way.
   */
  @Override
  public PresenterImpl.AddRoughPhotos get() {
    return newInstance(modelProvider.get());
  }

  public static PresenterImpl_AddRoughPhotos_Factory create(
      Provider<Contract.ModelAddRoughPhotos> modelProvider) {
    return new PresenterImpl_AddRoughPhotos_Factory(modelProvider);
  }

  public static PresenterImpl.AddRoughPhotos newInstance(Contract.ModelAddRoughPhotos model) {
    return new PresenterImpl.AddRoughPhotos(model);
  }
}
