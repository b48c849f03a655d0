/*
 * A shared, stateless Comparator over LabelImgM pairs. compare casts both arguments and returns
 * the result of AddCameraPhotoFragmentOne._lambda$resetSize$3, so the ordering rule lives there.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.Comparator;

final class ResetSizeComparator implements Comparator {
  private static final ResetSizeComparator instance = new ResetSizeComparator();

  private ResetSizeComparator() {
  }

  public static Comparator create() {
    return instance;
  }

  @Override
  public int compare(Object o, Object o2) {
    // Both arguments must be LabelImgM; otherwise the cast throws ClassCastException.
    LabelImgM p0 = (LabelImgM) o;
    LabelImgM p1 = (LabelImgM) o2;
    return AddCameraPhotoFragmentOne._lambda$resetSize$3(p0, p1);
  }
}
