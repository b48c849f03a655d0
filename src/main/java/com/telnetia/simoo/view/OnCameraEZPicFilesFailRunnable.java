/*
 * Wraps one fragment in a Runnable whose run calls
 * AddCameraPhotoFragmentOne._lambda$onCameraEZPicFilesFail$14. Every create call returns a new
 * instance holding its own fragment.
 */
package com.telnetia.simoo.view;

final class OnCameraEZPicFilesFailRunnable implements Runnable {
  private final AddCameraPhotoFragmentOne fragment;

  private OnCameraEZPicFilesFailRunnable(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(AddCameraPhotoFragmentOne fragment) {
    return new OnCameraEZPicFilesFailRunnable(fragment);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$onCameraEZPicFilesFail$14(fragment);
  }
}
