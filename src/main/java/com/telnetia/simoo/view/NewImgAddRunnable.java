/*
 * Wraps one fragment in a Runnable that, when run, calls
 * AddCameraPhotoFragmentOne._lambda$newImgAdd$15 with it. create builds a fresh instance each
 * time.
 */
package com.telnetia.simoo.view;

final class NewImgAddRunnable implements Runnable {
  private final AddCameraPhotoFragmentOne fragment;

  private NewImgAddRunnable(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(AddCameraPhotoFragmentOne fragment) {
    return new NewImgAddRunnable(fragment);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$newImgAdd$15(fragment);
  }
}
