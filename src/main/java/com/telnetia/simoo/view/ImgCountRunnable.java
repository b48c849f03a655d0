/*
 * Wraps one fragment in a Runnable whose run calls AddCameraPhotoFragmentOne._lambda$imgCount$12.
 * Each create call builds a new instance.
 */
package com.telnetia.simoo.view;

final class ImgCountRunnable implements Runnable {
  private final AddCameraPhotoFragmentOne fragment;

  private ImgCountRunnable(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(AddCameraPhotoFragmentOne fragment) {
    return new ImgCountRunnable(fragment);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$imgCount$12(fragment);
  }
}
