/*
 * Behaves like ResetWindowDismissListener: dismissing the PopupWindow it is attached to calls the
 * fragment's resetWindow. create returns a new instance on every call.
 */
package com.telnetia.simoo.view;

import android.widget.PopupWindow;

final class ResetWindowDismissListener2 implements PopupWindow.OnDismissListener {
  private final AddCameraPhotoFragmentOne fragment;

  private ResetWindowDismissListener2(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static PopupWindow.OnDismissListener create(AddCameraPhotoFragmentOne fragment) {
    return new ResetWindowDismissListener2(fragment);
  }

  @Override
  public void onDismiss() {
    fragment.resetWindow();
  }
}
