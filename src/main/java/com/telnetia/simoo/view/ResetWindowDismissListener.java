/*
 * Calls the fragment's resetWindow whenever the PopupWindow this listener is registered on is
 * dismissed. create returns it typed as PopupWindow.OnDismissListener, and each call builds a new
 * instance.
 */
package com.telnetia.simoo.view;

import android.widget.PopupWindow;

final class ResetWindowDismissListener implements PopupWindow.OnDismissListener {
  private final AddCameraPhotoFragmentOne fragment;

  private ResetWindowDismissListener(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static PopupWindow.OnDismissListener create(AddCameraPhotoFragmentOne fragment) {
    return new ResetWindowDismissListener(fragment);
  }

  @Override
  public void onDismiss() {
    fragment.resetWindow();
  }
}
