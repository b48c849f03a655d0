/*
 * Captures a fragment and an AddPhotoActivity, and run passes both to
 * AddCameraPhotoFragmentOne._lambda$resetSize$2. Each create call makes a new instance, so every
 * runnable carries its own pair.
 */
package com.telnetia.simoo.view;

final class ResetSizeRunnable implements Runnable {
  private final AddCameraPhotoFragmentOne fragment;

  private final AddPhotoActivity activity;

  private ResetSizeRunnable(AddCameraPhotoFragmentOne fragment, AddPhotoActivity activity) {
    // Stored as given, with no null check, so a null surfaces only inside the static method.
    this.fragment = fragment;
    this.activity = activity;
  }

  public static Runnable create(AddCameraPhotoFragmentOne fragment,
                                AddPhotoActivity activity) {
    return new ResetSizeRunnable(fragment, activity);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$resetSize$2(fragment, activity);
  }
}
