/*
 * Packages one fragment into a Runnable. Running it calls
 * AddCameraPhotoFragmentOne._lambda$getImgs$6 with that fragment, so it can go wherever a Runnable
 * is accepted.
 */
package com.telnetia.simoo.view;

final class GetImgsRunnable implements Runnable {
  private final AddCameraPhotoFragmentOne fragment;

  private GetImgsRunnable(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(AddCameraPhotoFragmentOne fragment) {
    return new GetImgsRunnable(fragment);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$getImgs$6(fragment);
  }
}
