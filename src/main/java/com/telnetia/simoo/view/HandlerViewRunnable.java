/*
 * Holds one View. When run, it passes that View to
 * AddCameraPhotoFragmentOne._lambda$handlerView$0, and each create call builds a new instance.
 */
package com.telnetia.simoo.view;

import android.view.View;

final class HandlerViewRunnable implements Runnable {
  private final View view;

  private HandlerViewRunnable(View view) {
    this.view = view;
  }

  public static Runnable create(View view) {
    return new HandlerViewRunnable(view);
  }

  @Override
  public void run() {
    AddCameraPhotoFragmentOne._lambda$handlerView$0(view);
  }
}
