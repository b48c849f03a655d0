/*
 * A Predicate over LabelImgM that carries a long fixed when create is called. test passes that
 * value, together with each element, to AddCameraPhotoFragmentOne._lambda$onRemoved$8.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Predicate;

final class OnRemovedFilter implements Predicate {
  /**
   * Set once in the constructor and never changed, so one filter always tests against the same
   * number.
   */
  private final long value;

  private OnRemovedFilter(long value) {
    this.value = value;
  }

  public static Predicate create(long value) {
    return new OnRemovedFilter(value);
  }

  @Override
  public boolean test(Object o) {
    LabelImgM labelImgM = (LabelImgM) o;
    return AddCameraPhotoFragmentOne._lambda$onRemoved$8(value, labelImgM);
  }
}
