/*
 * Shows a two-column grid of header images for the activity id passed in the launching intent, and
 * lets the user add, replace or delete them. onCreateFinished injects the presenters, attaches
 * this view to four of them, and calls refresh; roomHeadSuccess then rebuilds the grid. The
 * adapter's add and edit callbacks record isEdit, fileId and initName, then open
 * PhotoSelectorDialog. Its camera (234) or gallery (235) result goes through crop, and the crop
 * result (3) is uploaded and then saved with an insert or an edit. Every successful insert, edit
 * or delete calls refresh again, so the server list stays the source of the grid.
 */
package com.telnetia.simoo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.HeadSetAdapter;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.PhotoUtils;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.common.widget.PhotoSelectorDialog;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.request.CloudAlbumSetB;
import com.telnetia.simoo.model.response.RoomHeadM;
import com.telnetia.simoo.model.response.UploadNetM;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xutils.view.annotation.ViewInject;

public class HeadSetActivity extends BaseActivity implements Contract.ViewRoomHead, HeadSetAdapter.AdapterClickListener,
        Contract.ViewRoomHeadInsert, Contract.ViewRoomHeadDelete, Contract.ViewRoomHeadEdit {

    @ViewInject(R.id.navigationBar)
    private NavigationBar navigationBar;

    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    Contract.PresenterRoomHead roomHead;

    @Inject
    Contract.PresenterRoomHeadInsert headInsert;

    @Inject
    Contract.PresenterRoomHeadEdit edit;

    @Inject
    Contract.PresenterRoomHeadDelete headDelete;

    @Inject
    Contract.PresenterUploadImg uploadImg;

    /**
     * The list handed to the adapter; roomHeadSuccess clears and refills this same instance before
     * notifying the adapter, rather than replacing it.
     */
    private List<RoomHeadM.RoomHeadSetListBean> setListBeans = new ArrayList<>();
    private HeadSetAdapter adapter;
    private File file;
    /**
     * Timestamp taken when the photo dialog opens and passed to it as text; request 234 rebuilds
     * the camera file name from it, e.g. 1234 gives 1234.jpg in the external cache directory.
     */
    private long initName;
    /**
     * Id of the image being replaced; only read when isEdit is true.
     */
    private String fileId;
    /**
     * Chooses edit or insert once an upload succeeds; the add and edit callbacks each set it
     * before the dialog opens.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreateFinished() {

        // Injection must come first, because the presenter fields are null until it runs.
        ComponentFactory.getActivityComponent().inject(this);
        edit.attachUi(this);
        roomHead.attachUi(this);
        headInsert.attachUi(this);
        headDelete.attachUi(this);
        navigationBar.setLeftIvOnClickListener(view -> goBack(view));
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // Empty entry serves as the "add picture" slot
        RoomHeadM.RoomHeadSetListBean roomHeadSetListBean = new RoomHeadM.RoomHeadSetListBean();
        roomHeadSetListBean.setFileId("");
        roomHeadSetListBean.setFileUrl("");
        setListBeans.add(roomHeadSetListBean);
        adapter = new HeadSetAdapter(this, setListBeans);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        refresh();
    }

    private void refresh() {
        CloudAlbumSetB cloudAlbumSetB = new CloudAlbumSetB();
        // The same "activityId" extra is read again when building the insert or edit request after
        // an upload.
        cloudAlbumSetB.setActivityId(getIntent().getStringExtra("activityId"));
        roomHead.roomHead(cloudAlbumSetB);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_head_set;
    }

    @Override
    protected int onPage() {
        return 0;
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK)  return;
        switch (requestCode){
            case 3:
                if (data == null) {
                    return;
                } else {
                    // Reads the file that crop() told the crop app to write to, through
                    // cropImageUri.
                    String path = PhotoUtils.getFilePath(this, cropImageUri);
                    file  = new File(path);
                    // The loading indicator is cleared by loadEnd in the error callback, in the
                    // failure handlers, or in roomHeadSuccess after a successful save triggers
                    // refresh.
                    loading("上传中...", false);
                    // The progress callback is ignored; the success callback builds the save
                    // request from the returned URL, and the error callback shows the message.
                    uploadImg.upload("Flase", null, "20220527214304283001593", file.getName(), file, integer -> { }, uploadResult -> {
                        CloudAlbumSetB cloudAlbumSetB = new CloudAlbumSetB();
                        cloudAlbumSetB.setActivityId(getIntent().getStringExtra("activityId"));
                        cloudAlbumSetB.setFileUrl(uploadResult.getUrl());
                        if(isEdit){
                            cloudAlbumSetB.setFileId(fileId);
                            edit.roomHeadEdit(cloudAlbumSetB);
                        }else {
                            headInsert.roomHeadInsert(cloudAlbumSetB);
                        }
                    }, (code, msg) -> {
                        ToastUtil.showToastW(msg);
                        loadEnd();
                    });
                }
                break;
            case 234:
                // Camera case: the captured file is located again by initName, then turned into a
                // shareable URI by getUri before cropping.
                Uri imgUri = Uri.fromFile(new File(getExternalCacheDir(), initName+".jpg"));
                String filePath = PhotoUtils.getFilePath(this,imgUri);
                crop(getUri(this,filePath));
                break;
            case 235:
                if (data == null) return;
                // Gallery case: the returned content URI goes straight to the crop app.
                crop(data.getData());
                break;
            default:
                break;
        }
    }

    private Uri cropImageUri;
    private static final int CROP_CODE = 3;
    /**
     * Creates an empty file named by the current time in the external cache, points the crop app's
     * output at it, and waits for request CROP_CODE. Aspect 168:84 is 2:1, and the output of
     * 672x336 pixels keeps that ratio.
     */
    private void crop(Uri uri) {
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            // An IOException is only printed, and the crop is still launched with this file's URI.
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
        // From Android N, the crop app needs read permission on the content URI that getUri
        // produces.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 168);
        intent.putExtra("aspectY", 84);
        intent.putExtra("outputX", 672);
        intent.putExtra("outputY", 336);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded",true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        // The result is written to the file given in EXTRA_OUTPUT rather than returned as a bitmap
        // in the intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        startActivityForResult(intent, CROP_CODE);
    }

    /**
     * From Android N, wraps the file in a FileProvider content URI and returns null if
     * getUriForFile throws; on older versions it returns a plain file URI.
     */
    public Uri getUri(Context context, String curr_file_path){
        File file = new File(curr_file_path);
        Uri mLoadingPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                mLoadingPath = FileProvider.getUriForFile(context, "com.telnetia.simoo.fileproviders", file);
                return mLoadingPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return Uri.fromFile(file);
        }
        return null;
    }


    /**
     * Replaces the whole grid and appends an empty add slot only while there are fewer than 9 real
     * entries. For example, 8 entries give 9 cells with the add slot, while 9 entries give 9 cells
     * and no add slot.
     */
    @Override
    public void roomHeadSuccess(RoomHeadM roomHeadBean) {
        loadEnd();
        setListBeans.clear();
        setListBeans.addAll(roomHeadBean.getRoomHeadSetList());
        if (setListBeans.size() == 0 || setListBeans.size() < 9) {
            RoomHeadM.RoomHeadSetListBean roomHeadSetListBean = new RoomHeadM.RoomHeadSetListBean();
            roomHeadSetListBean.setFileId("");
            roomHeadSetListBean.setFileUrl("");
            setListBeans.add(roomHeadSetListBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void roomHeadFailed(String msg) {
        ToastUtil.showToastF(msg);
        loadEnd();
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.showToastF(msg);
        loadEnd();
    }

    /**
     * Clears isEdit so that a fileId left over from an earlier edit is not sent with a new image.
     */
    @Override
    public void HeadImgAdd() {
        isEdit = false;
        initName = System.currentTimeMillis();
        PhotoSelectorDialog photoSelectorDailog = new PhotoSelectorDialog(this,String.valueOf(initName));
        photoSelectorDailog.show();
    }

    @Override
    public void HeadImgEdit(String id) {
        fileId = id;
        isEdit = true;
        initName = System.currentTimeMillis();
        PhotoSelectorDialog photoSelectorDailog = new PhotoSelectorDialog(this,String.valueOf(initName));
        photoSelectorDailog.show();
    }

    /**
     * Shows no loading indicator; on success the list is reloaded by refresh.
     */
    @Override
    public void HeadImgDelete(String id) {
        CloudAlbumSetB cloudAlbumSetB = new CloudAlbumSetB();
        cloudAlbumSetB.setFileId(id);
        headDelete.roomHeadDelete(cloudAlbumSetB);
    }

    @Override
    public void roomHeadInsertSuccess(String msg) {
      // loadEnd is left to roomHeadSuccess, so the indicator stays up until the reload finishes.
      refresh();
    }

    @Override
    public void roomHeadInsertFailed(String msg) {
        loadEnd();
        ToastUtil.showToastF(msg);
    }

    @Override
    public void roomHeadDeleteSuccess(String msg) {
        refresh();
    }

    @Override
    public void roomHeadDeleteFailed(String msg) {
        loadEnd();
        ToastUtil.showToastF(msg);
    }

    @Override
    public void roomHeadEditSuccess(String msg) {
        refresh();
    }

    @Override
    public void roomHeadEditFailed(String msg) {
        loadEnd();
        ToastUtil.showToastF(msg);
    }
}
