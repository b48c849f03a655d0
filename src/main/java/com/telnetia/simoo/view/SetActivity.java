/*
 * Backs the settings screen: it shows the version and the total size of cached images, stores the
 * vibration toggle, clears cached image files and logs the user out. It binds UploadService on
 * create and keeps the service in uploadService for logout to use. Cache clearing and the size
 * label both read the cached-image list from DB. Logout may show a warning dialog before its
 * confirmation, then wipes the user's upload records and saved credentials.
 */
package com.telnetia.simoo.view;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.app.App;
import com.telnetia.simoo.app.TC;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.iot.opt.UploadService;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;

import java.io.File;
import javax.inject.Inject;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SetActivity extends BaseActivity {

  @ViewInject(R.id.version) TextView banben;
  @ViewInject(R.id.enableVibrator) SwitchCompat enableVibrator;
  private String userInfo;
  @Inject Contract.ModelVersion modelVersion;
  @ViewInject(R.id.fileSize) TextView fileSize;

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_set;
  }

  @Override protected void onCreateFinished() {
    ComponentFactory.getActivityComponent().inject(this);
    // The vibration preference defaults to on when never saved, and each toggle writes it straight
    // back under the same key.
    enableVibrator.setChecked(SP.getBooleanData("VIBRATOR", true));
    enableVibrator.setOnCheckedChangeListener((buttonView, isChecked) -> {
      SP.saveBooleanData("VIBRATOR", isChecked);
    });
    banben.setText(getString(R.string.version, "1.0.5"));
    setCacheSize();
    // onDestroy checks serviceBound so it only unbinds a connection that was actually bound, since
    // unbinding an unbound connection throws.
    serviceBound = bindService(new Intent(this, UploadService.class), connection, BIND_AUTO_CREATE);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if(serviceBound) unbindService(connection);
  }

  @Override protected int onPage() {
    return 0;
  }

  @Override protected void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
    // userInfo stays null when the launching extras lack this key, and gotoUserInfo then shows a
    // toast instead of opening the page.
    userInfo = extras.getString("userInfo");
  }

  @Event(R.id.setName) private void gotoSet(View view) {
    PageNavigatorManager.getPageNavigator().gotoUpdatePWD(this);
  }

  @Event(R.id.userInfo) private void gotoUserInfo(View view) {
    if(userInfo == null) {
      ToastUtil.showToast("获取个人信息失败");
      return;
    }
    PageNavigatorManager.getPageNavigator()
        .loadWebUrl(this, null, "http://203.0.113.5:8188/userInfo" + userInfo);
  }

  @Event(R.id.logout) private void logout(View view) {
    // With no unsent upload records for the current uid, the confirmation opens directly;
    // otherwise a warning dialog comes first and its positive button leads on to that same
    // confirmation, so two confirmations are needed.
    List<UploadM> l = DB.getUnUploads4User(SP.getStringData("uid", ""));
    Log.e("SetActivity", String.format("%d条记录待上传", l == null ? 0 : l.size()));
    if(l == null || l.isEmpty()) {
      logout();
      return;
    }
    new CustomDialog.Builder(this, getString(R.string.confirmLogout),
        getString(R.string.hintHasDataLogout), CustomDialog.DIALOG_TYPE.DOUBLE_BTN,
        R.style.CustomDialog).setPositiveBtnText(getString(R.string.determine))
        .setBtnClickListener((dialog, which) -> {
          if(which == DialogInterface.BUTTON_POSITIVE) logout();
        })
        .create()
        .show();
  }

  @Event(R.id.clearCache) private void clearCache(View v) {
    List<ImgM> l = DB.getCacheImg();
    if(l == null || l.isEmpty()) return;
    List<Integer> i = l.stream().map(img -> img.getId()).collect(Collectors.toList());
    List<UploadM> us = DB.getUpload4Imgs(i);
    // An upload counts as pending when its state is "上传中" and it has no URL yet, and its image
    // file must stay on disk.
    List<UploadM> doUpload = us.stream()
        .filter(u -> TextUtils.equals("上传中", u.getState()) && TextUtils.isEmpty(u.getUrl()))
        .collect(Collectors.toList());
    ToastUtil.showToast("清理中。。。");

    //important!!!待上传的文件不进行清理
    i.removeAll(doUpload.stream().map(u -> u.getImgId()).collect(Collectors.toList()));
    if(i.isEmpty()) return;

    clearCache(i);
    // Upload records for the chosen ids are marked cleared even when a file was already absent or
    // failed to delete.
    List<UploadM> clear = DB.getUpload4Imgs(i);
    clear.forEach(m -> m.setState("文件已被清除"));
    DB.savaUpload(clear);

    setCacheSize();
  }

  /**
   * Sums the on-disk length of each cached image whose path is set and still exists, then shows
   * megabytes to two decimals, e.g. 3,145,728 bytes / 1,048,576 gives 3.00M; a null or empty list
   * shows 0.00M.
   */
  void setCacheSize() {
    List<ImgM> l = DB.getCacheImg();
    double size = 0;
    if(l == null || l.isEmpty()) {
      fileSize.setText(String.format(Locale.CHINESE, "%1.2fM", size));
      return;
    }
    size = l.stream()
        .filter(m -> !TextUtils.isEmpty(m.getCachePath()) && new File(m.getCachePath()).exists())
        .mapToLong(m -> new File(m.getCachePath()).length())
        .sum();
    size = size / (1024 * 1024.0);
    fileSize.setText(String.format(Locale.CHINESE, "%1.2fM", size));
  }

  /**
   * Deletes each image's cache file and, only when deletion succeeds, nulls its cachePath and
   * saves the record; missing records, empty paths and absent files are skipped, and any exception
   * stops the remaining ids.
   */
  void clearCache(List<Integer> id) {
    try {
      id.forEach(i -> {
        ImgM m = DB.getImg(i);
        if(m == null || TextUtils.isEmpty(m.getCachePath())) return;
        File file = new File(m.getCachePath());
        if(!file.exists()) {
          return;
        }
        if(file.delete()) {
          Log.e("Index", "delete file " + m.getName());
          m.setCachePath(null);
          DB.saveImg(m);
        }
      });
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only the positive button performs the logout, so cancelling leaves every record and preference
   * intact.
   */
  private void logout() {
    new CustomDialog.Builder(this, getString(R.string.confirmLogout),
        getString(R.string.hintLogout), CustomDialog.DIALOG_TYPE.DOUBLE_BTN,
        R.style.CustomDialog).setPositiveBtnText(getString(R.string.determine))
        .setBtnClickListener((dialog, which) -> {
          if(which == DialogInterface.BUTTON_POSITIVE) {
            // uploadService is set asynchronously in onServiceConnected, so it can still be null
            // if the connection has not completed.
            if(uploadService != null) {
              uploadService.remove();
            }
            int i = DB.cleaUploads(SP.getStringData("uid", ""));
            Log.e("SetActivity", String.format("删除%d条记录", i));
            DB.clearLoginUser();
            // The entry keyed by the uid value must be removed before "uid" itself; afterwards the
            // lookup returns the empty default and that entry would remain.
            SP.removeKey(SP.getStringData("uid", ""));
            SP.removeKey("Authorization");
            SP.removeKey("uid");
            SP.removeKey("TOKEN");
            App.sInstance.finishAllFinalActivity();
            PageNavigatorManager.getPageNavigator().gotoLogin(this);
            TC.onEvent(SetActivity.this, "set_logout");
          }
        })
        .create()
        .show();
  }

  private UploadService uploadService;
  private boolean serviceBound;
  ServiceConnection connection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      uploadService = ((UploadService.MyBinder) service).getService();
    }

    @Override public void onServiceDisconnected(ComponentName name) {

    }
  };
}
