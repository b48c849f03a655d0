/*
 * Wraps one fragment in a Runnable. Running it calls
 * AddCameraPhotoFragmentOne._lambda$onCameraConn$9 with that fragment, and each create call makes
 * a new instance.
 */
package com.telnetia.simoo.view;

final class OnCameraConnRunnable implements Runnable {
  private final AddCameraPhotoFragmentOne fragment;

  private OnCameraConnRunnable(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(AddCameraPhotoFragmentOne fragment) {
    return new OnCameraConnRunnable(fragment);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$onCameraConn$9(fragment);
  }
}
