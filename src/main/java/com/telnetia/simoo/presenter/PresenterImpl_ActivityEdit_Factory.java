/*
 * Delivers PresenterImpl.ActivityEdit presenters on demand, pairing each with the
 * Contract.ModelActivityEdit its provider returns at that time.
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
public final class PresenterImpl_ActivityEdit_Factory implements Factory<PresenterImpl.ActivityEdit> {
  private final Provider<Contract.ModelActivityEdit> modelProvider;

  public PresenterImpl_ActivityEdit_Factory(Provider<Contract.ModelActivityEdit> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * Works in a fixed order: obtain the model, then hand it to newInstance. An exception from the
   * provider ends the call before any presenter exists.
   */
  @Override
  public PresenterImpl.ActivityEdit get() {
    return newInstance(modelProvider.get());
  }

  /**
   * Does the same as the constructor, offered as a static entry point.
   */
  public static PresenterImpl_ActivityEdit_Factory create(
      Provider<Contract.ModelActivityEdit> modelProvider) {
    return new PresenterImpl_ActivityEdit_Factory(modelProvider);
  }

  public static PresenterImpl.ActivityEdit newInstance(Contract.ModelActivityEdit model) {
    return new PresenterImpl.ActivityEdit(model);
  }
}
