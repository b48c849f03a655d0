/*
 * Shows a screen-wide bottom sheet with three choices: camera, gallery or cancel. Each choice
 * dismisses the dialog first. The two picking choices then start another app through
 * activity.startActivityForResult, so the outcome reaches that activity's onActivityResult and
 * this dialog plays no further part.
 */
package com.telnetia.simoo.common.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.constant.Constant;

import java.io.File;

/**
 * 选择照片：camera or gallery. The camera writes getExternalCacheDir()/fileName.jpg and answers
 * the activity with Constant.REQUEST_CODE_CAMERA (234); the gallery answers with
 * Constant.REQUEST_CODE_ALBUM (235) and the picked Uri as data.
 */
public class PhotoSelectorDialog extends BottomDialog {

    private final Activity activity;
    private final String fileName;

    public PhotoSelectorDialog(Activity activity, String fileName) {
        super(activity);
        this.activity = activity;
        this.fileName = fileName;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The content gets the full screen width in pixels, read once at construction, and wraps
        // its height.
        setContentView(View.inflate(activity, R.layout.dialog_photo_selector, null),
                new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.takePhoto).setOnClickListener(v -> {
            dismiss();
            takePhoto();
        });
        findViewById(R.id.album).setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, Constant.REQUEST_CODE_ALBUM);
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    private void takePhoto() {
        // The same fileName always maps to the same cache file, so the caller can rebuild this
        // path to read the photo. A later capture under that name writes over it.
        File file = new File(activity.getExternalCacheDir(), fileName + ".jpg");
        // getUriForFile needs a FileProvider declared with this exact authority whose paths cover
        // the external cache dir; otherwise it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, "com.telnetia.simoo.fileproviders", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grants let the camera app write the full-size image into the content Uri; with
        // EXTRA_OUTPUT set, the caller reads the photo from the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, Constant.REQUEST_CODE_CAMERA);
    }
}
