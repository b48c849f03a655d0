/*
 * Wraps one fragment in a Runnable that calls AddCameraPhotoFragmentOne._lambda$onDirFound$7 when
 * run. create builds a new instance each time.
 */
package com.telnetia.simoo.view;

final class OnDirFoundRunnable implements Runnable {
  private final AddCameraPhotoFragmentOne fragment;

  private OnDirFoundRunnable(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(AddCameraPhotoFragmentOne fragment) {
    return new OnDirFoundRunnable(fragment);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$onDirFound$7(fragment);
  }
}
