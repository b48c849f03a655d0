/*
 * Wraps one fragment in a Runnable that calls
 * AddCameraPhotoFragmentOne._lambda$onCameraEZFolder$10 when run. create builds a new instance per
 * call, bound to the given fragment.
 */
package com.telnetia.simoo.view;

final class OnCameraEZFolderRunnable implements Runnable {
  private final AddCameraPhotoFragmentOne fragment;

  private OnCameraEZFolderRunnable(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(AddCameraPhotoFragmentOne fragment) {
    return new OnCameraEZFolderRunnable(fragment);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$onCameraEZFolder$10(fragment);
  }
}
