package com.telnetia.simoo.view;

import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.service.otg.PtpUsbService;

/**
 * Adapts the fragment to PtpUsbService.AddActivityListener. Each newImgAdd callback passes its
 * ImgM straight to the fragment's own newImgAdd.
 */
final class NewImgAddListener implements PtpUsbService.AddActivityListener {
  private final AddCameraPhotoFragmentOne fragment;

  private NewImgAddListener(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static PtpUsbService.AddActivityListener create(AddCameraPhotoFragmentOne fragment) {
    return new NewImgAddListener(fragment);
  }

  @Override
  public void newImgAdd(ImgM imgM) {
    fragment.newImgAdd(imgM);
  }
}
