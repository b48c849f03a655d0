/*
 * A Predicate over LabelImgM bound to one fragment. test casts each element and returns the result
 * of AddCameraPhotoFragmentOne._lambda$switchImgs$5 for that fragment and element.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.function.Predicate;

final class SwitchImgsFilter implements Predicate {
  private final AddCameraPhotoFragmentOne fragment;

  private SwitchImgsFilter(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static Predicate create(AddCameraPhotoFragmentOne fragment) {
    return new SwitchImgsFilter(fragment);
  }

  @Override
  public boolean test(Object o) {
    // Input of any other type throws ClassCastException here.
    LabelImgM labelImgM = (LabelImgM) o;
    return AddCameraPhotoFragmentOne._lambda$switchImgs$5(fragment, labelImgM);
  }
}
