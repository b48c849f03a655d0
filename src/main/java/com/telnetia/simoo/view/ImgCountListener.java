/*
 * Adapts the fragment to PtpUsbService.ImgCountListener. Each imgCount callback passes its map and
 * list, unchanged, straight to the fragment's own imgCount method.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.service.otg.PtpUsbService;

import java.util.List;
import java.util.Map;

final class ImgCountListener implements PtpUsbService.ImgCountListener {
  private final AddCameraPhotoFragmentOne fragment;

  private ImgCountListener(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns the interface type, so callers depend only on the callback contract.
   */
  public static PtpUsbService.ImgCountListener create(AddCameraPhotoFragmentOne fragment) {
    return new ImgCountListener(fragment);
  }

  @Override
  public void imgCount(Map map, List list) {
    fragment.imgCount(map, list);
  }
}
