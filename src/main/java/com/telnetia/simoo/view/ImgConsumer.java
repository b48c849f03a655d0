/*
 * Binds an AddCameraPhotoFragmentOne$10 owner, two lists, a flag and a third list into a Consumer
 * of ImgM. Each accepted image is forwarded, along with all of those values, to
 * AddCameraPhotoFragmentOne$10._lambda$run$0.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.ImgM;

import java.util.List;
import java.util.function.Consumer;

final class ImgConsumer implements Consumer {
  private final AddCameraPhotoFragmentOne$10 owner;

  private final List imgs;

  private final List dirs;

  private final boolean flag;

  private final List removed;

  /**
   * The lists are stored by reference, not copied, so any change the static method makes to them
   * is seen by the code that passed them in.
   */
  private ImgConsumer(AddCameraPhotoFragmentOne$10 owner, List imgs, List dirs,
                      boolean flag, List removed) {
    this.owner = owner;
    this.imgs = imgs;
    this.dirs = dirs;
    this.flag = flag;
    this.removed = removed;
  }

  public static Consumer create(AddCameraPhotoFragmentOne$10 owner, List imgs,
                                List dirs, boolean flag, List removed) {
    return new ImgConsumer(owner, imgs, dirs, flag, removed);
  }

  @Override
  public void accept(Object o) {
    ImgM p0 = (ImgM) o;
    // The argument order must match the static method: owner, imgs, dirs, flag, removed, then the
    // image.
    AddCameraPhotoFragmentOne$10._lambda$run$0(owner, imgs, dirs, flag, removed, p0);
  }
}
