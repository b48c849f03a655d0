/*
 * Wraps an AddCameraPhotoFragmentOne$10 owner in a Runnable. run hands that owner to
 * AddCameraPhotoFragmentOne$10._lambda$run$1.
 */
package com.telnetia.simoo.view;

final class RunnableTask implements Runnable {
  private final AddCameraPhotoFragmentOne$10 owner;

  private RunnableTask(AddCameraPhotoFragmentOne$10 owner) {
    this.owner = owner;
  }

  public static Runnable create(AddCameraPhotoFragmentOne$10 owner) {
    return new RunnableTask(owner);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne$10._lambda$run$1(owner);
  }
}
