/*
 * Contract for opening the app's screens. Callers get the shared implementation from
 * PageNavigatorManager and pass a Context, or an Activity when a result is expected back. Each
 * method builds or takes an Intent, with whatever extras the target screen reads, and starts it.
 */
package com.telnetia.simoo.common.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public interface PageNavigator {
    /**
     * Opens cls with no extras. It is the building block for the screens that need no data.
     */
    void startActivity(Context context, Class<? extends Activity> cls);

    void gotoHelp(Context context);

    /**
     * This overload starts the web page without waiting for a result; the Activity overload below
     * returns one under requestCode.
     */
    void loadWebUrl(Context context, String title, String url);

    void gotoSelectDirectory(Context context);

    void gotoConnectGuide(Context context);

    /**
     * detailModel must be Parcelable so it can travel as an intent extra.
     */
    void gotoTake(Context context, String jobId, Parcelable detailModel);

    void gotoWifiSet(Context context);

    /**
     * Opens the cloud review screen at position. The int[] overload instead opens the local review
     * screen with the given image ids.
     */
    void gotoImgDetail(Context context, int position);

    void loadWebUrl(Activity context, String title, String url, int requestCode);

    void gotoMain(Context context);

    void gotoAddPhoto(Context context, String jobId);

    void gotoLogin(Context context);

    void gotoCodeLogin(Context context, String phoneNum);

    void gotoOneKeyLogin(Context context, String phoneNum);

    void gotoUpdatePWD(Context context);

    void gotoFeedBack(Context context);

    void gotoSetPwd(Context context, String phone);

    void gotoPhoneLogin(Context context, String phone);

    void gotoDoneTask(Context context);

    /**
     * Same screen as the Context overload, reached from a Fragment through its host activity.
     */
    void gotoSelectDirectory(Fragment fragment);

    void gotoSet(Context context, String userInfo);

    void gotoViewAlbum(Context context, String jobId, Parcelable detailModel);

    void gotoDescription(Context context);

    void gotoImgDetail(Context context, int[] id, int position);

    /**
     * Starts the given intent for a result under requestCode.
     */
    void startActivity(Activity context, Intent intent, int requestCode);

    /**
     * Same as startActivity(Activity, Intent, int): the caller supplies the full intent.
     */
    void gotoCloudAlbumSet(Activity context, Intent intent, int requestCode);

    void gotoCoverSet(Context context, Intent intent);

    /**
     * Starts the intent it is given: callers use it for both the poster set and the poster preview.
     */
    void gotoPosterSet(Context context, Intent intent);

    void gotoHeadSet(Context context, Intent intent);

    void gotoPhotoDetail(Context context, int position);
}
