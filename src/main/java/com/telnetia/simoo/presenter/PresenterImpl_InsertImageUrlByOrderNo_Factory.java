/*
 * Creates PresenterImpl.InsertImageUrlByOrderNo presenters, each built around the
 * Contract.ModelInsertImageUrlByOrderNo that imageUrlByOrderNoProvider returns at request time.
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
public final class PresenterImpl_InsertImageUrlByOrderNo_Factory implements Factory<PresenterImpl.InsertImageUrlByOrderNo> {
  /**
   * Source of the model, not of image URLs. It is asked once per get(), and this factory does not
   * keep the result.
   */
  private final Provider<Contract.ModelInsertImageUrlByOrderNo> imageUrlByOrderNoProvider;

  public PresenterImpl_InsertImageUrlByOrderNo_Factory(
      Provider<Contract.ModelInsertImageUrlByOrderNo> imageUrlByOrderNoProvider) {
    this.imageUrlByOrderNoProvider = imageUrlByOrderNoProvider;
  }

  /**
   * Returns a new presenter on every call; callers who need the same presenter across uses must
   * keep the first one.
   */
  @Override
  public PresenterImpl.InsertImageUrlByOrderNo get() {
    return newInstance(imageUrlByOrderNoProvider.get());
  }

  public static PresenterImpl_InsertImageUrlByOrderNo_Factory create(
      Provider<Contract.ModelInsertImageUrlByOrderNo> imageUrlByOrderNoProvider) {
    return new PresenterImpl_InsertImageUrlByOrderNo_Factory(imageUrlByOrderNoProvider);
  }

  /**
   * Also used by get(), so changing the construction here changes both paths.
   */
  public static PresenterImpl.InsertImageUrlByOrderNo newInstance(
      Contract.ModelInsertImageUrlByOrderNo imageUrlByOrderNo) {
    return new PresenterImpl.InsertImageUrlByOrderNo(imageUrlByOrderNo);
  }
}
