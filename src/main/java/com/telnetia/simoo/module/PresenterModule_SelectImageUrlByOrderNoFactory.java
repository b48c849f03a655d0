/*
 * Produces a Contract.PresenterSelectImageUrlByOrderNo by resolving a
 * PresenterImpl.SelectImageUrlByOrderNo from implProvider and passing it into
 * PresenterModule.selectImageUrlByOrderNo, then rejecting a null result.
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
 * The scope is recorded only as metadata, and this class has no field for a built presenter, so
 * repeated get() calls repeat both steps.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_SelectImageUrlByOrderNoFactory implements Factory<Contract.PresenterSelectImageUrlByOrderNo> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.SelectImageUrlByOrderNo> implProvider;

  /**
   * Holds both arguments as given, and neither is checked for null, so a null only shows up as an
   * exception when get() runs.
   */
  public PresenterModule_SelectImageUrlByOrderNoFactory(PresenterModule module,
      Provider<PresenterImpl.SelectImageUrlByOrderNo> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterSelectImageUrlByOrderNo get() {
    return selectImageUrlByOrderNo(module, implProvider.get());
  }

  public static PresenterModule_SelectImageUrlByOrderNoFactory create(
      PresenterModule module, Provider<PresenterImpl.SelectImageUrlByOrderNo> implProvider) {
    return new PresenterModule_SelectImageUrlByOrderNoFactory(module, implProvider);
  }

  public static Contract.PresenterSelectImageUrlByOrderNo selectImageUrlByOrderNo(
      PresenterModule instance, PresenterImpl.SelectImageUrlByOrderNo impl) {
    // Throws NullPointerException here if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.selectImageUrlByOrderNo(impl));
  }
}
