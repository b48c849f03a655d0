/*
 * Wraps one fragment in a Runnable whose run calls
 * AddCameraPhotoFragmentOne._lambda$onCameraEZFolderFail$11. A new instance is made on every
 * create call, each bound to its own fragment.
 */
package com.telnetia.simoo.view;

final class OnCameraEZFolderFailRunnable implements Runnable {
  private final AddCameraPhotoFragmentOne fragment;

  private OnCameraEZFolderFailRunnable(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(AddCameraPhotoFragmentOne fragment) {
    return new OnCameraEZFolderFailRunnable(fragment);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$onCameraEZFolderFail$11(fragment);
  }
}
