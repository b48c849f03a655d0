/*
 * Wraps one fragment as a Predicate over LabelImgM, so a filter step can use it. test casts each
 * element and leaves the keep-or-drop decision to AddCameraPhotoFragmentOne._lambda$choose$4.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Predicate;

final class ChooseFilter implements Predicate {
  private final AddCameraPhotoFragmentOne fragment;

  private ChooseFilter(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static Predicate create(AddCameraPhotoFragmentOne fragment) {
    return new ChooseFilter(fragment);
  }

  @Override
  public boolean test(Object o) {
    // An element that is not a LabelImgM throws ClassCastException here.
    LabelImgM labelImgM = (LabelImgM) o;
    return AddCameraPhotoFragmentOne._lambda$choose$4(fragment, labelImgM);
  }
}
