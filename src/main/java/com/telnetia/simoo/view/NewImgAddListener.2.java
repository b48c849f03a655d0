package com.telnetia.simoo.view;

import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.service.ezshare.EzShareService;

/**
 * Forwards each newImgAdd callback from EzShareService to the fragment. Instances are built only
 * through create.
 */
final class NewImgAddListener implements EzShareService.AddActivityListener {
    private final AddCameraPhotoFragmentOne fragment;

    private NewImgAddListener(AddCameraPhotoFragmentOne fragment) {
        this.fragment = fragment;
    }

    public static EzShareService.AddActivityListener create(AddCameraPhotoFragmentOne fragment) {
        return new NewImgAddListener(fragment);
    }

    public void newImgAdd(ImgM imgM) {
        this.fragment.newImgAdd(imgM);
    }
}
