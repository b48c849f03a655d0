/*
 * Captures a fragment and an AddPhotoActivity so that running it calls
 * AddCameraPhotoFragmentOne._lambda$imgCount$13 with both, fragment first.
 */
package com.telnetia.simoo.view;

final class ImgCountActivityRunnable implements Runnable {
  private final AddCameraPhotoFragmentOne fragment;

  private final AddPhotoActivity activity;

  private ImgCountActivityRunnable(AddCameraPhotoFragmentOne fragment,
                                   AddPhotoActivity activity) {
    // Both references are kept exactly as given, and neither is checked for null, so a null only
    // fails once the static method uses it.
    this.fragment = fragment;
    this.activity = activity;
  }

  public static Runnable create(AddCameraPhotoFragmentOne fragment,
                                AddPhotoActivity activity) {
    return new ImgCountActivityRunnable(fragment, activity);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$imgCount$13(fragment, activity);
  }
}
