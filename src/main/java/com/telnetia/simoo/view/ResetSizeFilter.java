/*
 * A shared, stateless Predicate over LabelImgM. test returns
 * AddCameraPhotoFragmentOne._lambda$resetSize$1 for each element, and create hands out one static
 * instance.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Predicate;

final class ResetSizeFilter implements Predicate {
  private static final ResetSizeFilter instance = new ResetSizeFilter();

  private ResetSizeFilter() {
  }

  public static Predicate create() {
    return instance;
  }

  @Override
  public boolean test(Object o) {
    // A non-LabelImgM element throws ClassCastException.
    LabelImgM labelImgM = (LabelImgM) o;
    return AddCameraPhotoFragmentOne._lambda$resetSize$1(labelImgM);
  }
}
