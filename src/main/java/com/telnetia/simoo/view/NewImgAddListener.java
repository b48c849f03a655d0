package com.telnetia.simoo.view;

import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.service.ezshare.EzShareService;
import com.telnetia.simoo.service.otg.PtpUsbService;

/**
 * Adapts the fragment to PtpUsbService.AddActivityListener and EzShareService.AddActivityListener.
 * Each newImgAdd callback passes its ImgM straight to the fragment's own newImgAdd. Instances are
 * built only through create.
 */
final class NewImgAddListener implements PtpUsbService.AddActivityListener, EzShareService.AddActivityListener {
  private final AddCameraPhotoFragmentOne fragment;

  private NewImgAddListener(AddCameraPhotoFragmentOne fragment) {
    this.fragment = fragment;
  }

  public static NewImgAddListener create(AddCameraPhotoFragmentOne fragment) {
    return new NewImgAddListener(fragment);
  }

  @Override
  public void newImgAdd(ImgM imgM) {
    fragment.newImgAdd(imgM);
  }
}
