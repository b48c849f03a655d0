/*
 * Lets the user set a cover image for the order passed in the "orderNo" extra, either by tapping
 * one of five preset covers or by taking or picking a photo that is cropped and uploaded. A preset
 * tap sends its URL straight to the imageUrlByOrderNo presenter. The photo path runs through
 * onActivityResult: a camera or gallery result goes to crop, the crop result goes to uploadImg,
 * and the uploaded URL goes to the same presenter. State is carried between these calls in fields:
 * initName links setCover to the camera result, cropImageUri links crop to its result, and
 * coverUrl holds the chosen URL until imageUrlByOrderNoSuccess shows it.
 */
package com.telnetia.simoo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.GlideUtil;
import com.telnetia.simoo.common.utils.PhotoUtils;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.common.widget.PhotoSelectorDialog;
import com.telnetia.simoo.common.widget.YuanjiaoImageView;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.request.CloudAlbumSetB;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CoverSetActivity extends BaseActivity implements View.OnClickListener, Contract.ViewInsertImageUrlByOrderNo {
    @ViewInject(R.id.navigationBar)
    private NavigationBar navigationBar;
    @ViewInject(R.id.add_cover)
    TextView add_cover;
    @ViewInject(R.id.imgAlbumCover)
    YuanjiaoImageView imgAlbumCover;
    /**
     * Set in setCover and passed to PhotoSelectorDialog; request 234 rebuilds the camera file name
     * from it, so both must see the same value.
     */
    private long initName;
    /**
     * Request code for the crop screen; it must stay distinct from 234 and 235, which
     * onActivityResult reads as camera and gallery results.
     */
    private static final int CROP_CODE = 3;

    @Override
    protected void onCreateFinished() {
        // Must run before attachUi and any click, because imageUrlByOrderNo and uploadImg stay
        // null until injection sets them.
        ComponentFactory.getActivityComponent().inject(this);
        imageUrlByOrderNo.attachUi(this);
        navigationBar.setLeftIvOnClickListener(this::goBack);
        String taskCoverUrl = getIntent().getStringExtra("taskCoverUrl");
        GlideUtil.showImg(this, taskCoverUrl, imgAlbumCover);
        GlideUtil.showImg(this, cover1, img1);
        GlideUtil.showImg(this, cover2, img2);
        GlideUtil.showImg(this, cover3, img3);
        GlideUtil.showImg(this, cover4, img4);
        GlideUtil.showImg(this, cover5, img5);
        // All five previews share onClick, which maps the view id to its preset URL.
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
    }

    public void goBack(View view) {
        finish();
    }

    @Event(value = R.id.add_cover)
    private void setCover(View view) {
        // For example, initName 1700000000000 makes the camera file "1700000000000.jpg" in the
        // external cache dir when request 234 returns.
        initName = System.currentTimeMillis();
        new PhotoSelectorDialog(this, String.valueOf(initName)).show();
    }
    private File file;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result for any request code returns here, leaving cropImageUri,
        // coverUrl and the shown cover unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 234:  //拍照完成回调
                // Rebuilds the camera file from initName, resolves its path through PhotoUtils,
                // and turns it into a content URI on Android N and later through getUri before
                // cropping.
                crop(getUri(CoverSetActivity.this, PhotoUtils.getFilePath(CoverSetActivity.this, Uri.fromFile(new File(getExternalCacheDir(), initName + ".jpg")))));
                break;
            case 235:   //访问相册完成回调
                // The gallery result carries the picked image URI in data, so there is nothing to
                // crop without it.
                if (data == null) {
                    return;
                }
                crop(data.getData());

                break;
            case CROP_CODE:
                if (cropImageUri == null) {
                    return;
                }
                // The crop writes its result to cropImageUri through EXTRA_OUTPUT. data may be
                // null and its contents are never read.
                String cloudAlbumCover = PhotoUtils.getFilePath(this, cropImageUri);
                file = new File(cloudAlbumCover);
                loading("上传中...", false);
                // The progress callback is ignored. On success the uploaded URL is both sent to
                // the presenter and kept in coverUrl so imageUrlByOrderNoSuccess can show it. The
                // loading dialog is closed by the presenter callbacks, or here on upload error
                // after showing the message.
                uploadImg.upload("Flase", null,
                        "20220527214304283001593", file.getName(), file
                        , uploadNetProgress -> {
                        }, uploadNetM -> {
                            CloudAlbumSetB b = new CloudAlbumSetB();
                            b.setOrderNo(getIntent().getStringExtra("orderNo"));
                            b.setCoverUrl(uploadNetM.getUrl());
                            coverUrl = uploadNetM.getUrl();
                            imageUrlByOrderNo.imageUrlByOrderNo(b);
                        }, (code, message) -> {
                            ToastUtil.showToastW(message);
                            loadEnd();
                        });
                break;
            default:
                break;
        }
    }

    //裁剪
    private void crop(Uri uri) {
        // Each crop writes to a new cache file named by the current time in milliseconds; its URI
        // is kept in cropImageUri for the CROP_CODE result.
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropImageUri = Uri.fromFile(file);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // On Android N and later the source may be a content URI from getUri, which the crop
        // activity can only read with this grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 40);
        intent.putExtra("aspectY", 19);
        // outputX and outputY give the pixel size of the saved crop; aspectX and aspectY give the
        // crop frame ratio.
        intent.putExtra("outputX", 702);
        intent.putExtra("outputY", 350);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);

        // With return-data false no bitmap comes back in the result Intent; the image is read only
        // from the EXTRA_OUTPUT file.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        startActivityForResult(intent, CROP_CODE);
    }

    /**
     * Null until crop first runs; the CROP_CODE branch returns early while it is null.
     */
    private Uri cropImageUri;

    @Inject
    Contract.PresenterInsertImageUrlByOrderNo imageUrlByOrderNo;
    @org.xutils.view.annotation.ViewInject(R.id.img1)
    ImageView img1;
    /**
     * The fixed URLs cover1 to cover5 are both the preview loaded into img1 to img5 and the value
     * sent when that image is tapped.
     */
    String cover1 = "http://cdn.example/covers/20201208/C0750538120201208/origin/00982e2363d5487690d621c83e67903e.png";
    @org.xutils.view.annotation.ViewInject(R.id.img2)
    ImageView img2;
    String cover2 = "http://cdn.example/covers/20201208/C0750538120201208/origin/5d34211d31054d19b54b05efe8a1de2f.png";
    @org.xutils.view.annotation.ViewInject(R.id.img3)
    ImageView img3;
    String cover3 = "http://cdn.example/covers/20201208/C0750538120201208/origin/6308ff5c70c34762a795a4b7aa4d72e5.png";
    @org.xutils.view.annotation.ViewInject(R.id.img4)
    ImageView img4;
    String cover4 = "http://cdn.example/covers/20201208/C0750538120201208/origin/d8b9add300824d45b1dcaa5075d03fa2.png";
    @org.xutils.view.annotation.ViewInject(R.id.img5)
    ImageView img5;
    String cover5 = "http://cdn.example/covers/20201208/C0750538120201208/origin/44c9a3a6e74144beb2b06626ee6da7d8.png";

    /**
     * Holds the most recent choice from either a preset tap or an upload; the success callback
     * shows whatever it holds when the response arrives.
     */
    private String coverUrl;

    @Inject
    Contract.PresenterUploadImg uploadImg;

    @Override
    public void onClick(View v) {
        // Unlike the upload path, a preset tap sends the request without calling loading, so
        // loadEnd in the callbacks has no dialog of its own to close.
        CloudAlbumSetB b = new CloudAlbumSetB();
        b.setOrderNo(getIntent().getStringExtra("orderNo"));
        switch (v.getId()) {
            case R.id.img1:
                coverUrl = cover1;
                break;
            case R.id.img2:
                coverUrl = cover2;
                break;
            case R.id.img3:
                coverUrl = cover3;
                break;
            case R.id.img4:
                coverUrl = cover4;
                break;
            case R.id.img5:
                coverUrl = cover5;
                break;
        }
        b.setCoverUrl(coverUrl);
        imageUrlByOrderNo.imageUrlByOrderNo(b);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_cover_set;
    }

    @Override
    protected int onPage() {
        return 0;
    }

    /**
     * Returns a FileProvider content URI on Android N and later, or a file URI before N. If
     * FileProvider throws, the exception is only logged and null is returned, and crop receives
     * that null.
     */
    public Uri getUri(Context context, String filePath) {
        File file = new File(filePath);
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                fileUri = FileProvider.getUriForFile(context, "com.telnetia.simoo.fileproviders", file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    @Override
    public void imageUrlByOrderNoSuccess(String ret) {
        // The response text ret is not used; success only ends loading and loads coverUrl into the
        // main cover view.
        loadEnd();
        GlideUtil.showImg(this, coverUrl, imgAlbumCover);
    }

    @Override
    public void imageUrlByOrderNoFailed(String msg) {
        loadEnd();
        ToastUtil.showToastF(msg);
    }

    @Override
    public void onFail(String msg) {
        // A general failure only closes the loading dialog and shows no message, unlike
        // imageUrlByOrderNoFailed.
        loadEnd();
    }
}
