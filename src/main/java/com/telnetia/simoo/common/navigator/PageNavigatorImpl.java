/*
 * Implements PageNavigator. It builds an explicit Intent for each screen, attaches extras under
 * string keys and starts the intent from the given Context or Activity. Many screens without
 * extras go through startActivity(Context, Class), while screens that return a result use
 * startActivityForResult. gotoLogin chooses between one-key login and code login from the device's
 * line number, which getPhoneNum reads. Extra keys such as "jobId", "position" and "phone" are
 * literals, and they must match what the target activities read.
 */
package com.telnetia.simoo.common.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telnetia.simoo.common.constant.Constant;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.iot.flashair.view.ConnectGuideActivity;
import com.telnetia.simoo.iot.flashair.view.SelectorDirectoryActivity;
import com.telnetia.simoo.iot.flashair.view.SetFlashAirNetActivity;
import com.telnetia.simoo.view.AddPhotoActivity;
import com.telnetia.simoo.view.CodeLoginActivity;
import com.telnetia.simoo.view.DescriptionActivity;
import com.telnetia.simoo.view.FeedBackActivity;
import com.telnetia.simoo.view.HelpActivity;
import com.telnetia.simoo.view.LoginActivity;
import com.telnetia.simoo.view.MainActivity;
import com.telnetia.simoo.view.OneKeyLoginActivity;
import com.telnetia.simoo.view.ReviewActivity;
import com.telnetia.simoo.view.ReviewUploadActivity;
import com.telnetia.simoo.view.ReviewCloudActivity;
import com.telnetia.simoo.view.SetActivity;
import com.telnetia.simoo.view.SetPwdActivity;
import com.telnetia.simoo.view.TakeActivity;
import com.telnetia.simoo.view.TaskActivity;
import com.telnetia.simoo.view.UpdatePasswordActivity;
import com.telnetia.simoo.view.ViewAlbumActivity;
import com.telnetia.simoo.view.WebViewActivity;


public class PageNavigatorImpl implements PageNavigator {
    /**
     * No FLAG_ACTIVITY_NEW_TASK is set on the intent, so the context passed in is expected to be
     * an Activity.
     */
    @Override
    public void startActivity(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    @Override
    public void gotoHelp(Context context) {
        startActivity(context, HelpActivity.class);
    }

    @Override
    public void loadWebUrl(Context context, String title, String webUrl) {
        // Title and URL go under Constant.TITLE and Constant.WEB_URL. WebViewActivity has to read
        // the same keys.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Constant.TITLE, title);
        intent.putExtra(Constant.WEB_URL, webUrl);
        context.startActivity(intent);
    }

    @Override
    public void gotoSelectDirectory(Context context) {
        startActivity(context, SelectorDirectoryActivity.class);
    }

    @Override
    public void gotoSelectDirectory(Fragment fragment) {
        // The fragment must be attached. Otherwise getActivity() returns null and no intent can be
        // built from it.
        startActivity(fragment.getActivity(), SelectorDirectoryActivity.class);
    }

    @Override
    public void gotoConnectGuide(Context context) {
        startActivity(context, ConnectGuideActivity.class);
    }

    @Override
    public void gotoTake(Context context, String jobID, Parcelable model) {
        // The Parcelable is stored under "detailModel" and the job id under "jobId"; gotoViewAlbum
        // uses the same two keys.
        context.startActivity(new Intent(context, TakeActivity.class).putExtra("jobId", jobID).putExtra("detailModel", model));
    }

    @Override
    public void gotoWifiSet(Context context) {
        startActivity(context, SetFlashAirNetActivity.class);
    }

    @Override
    public void gotoImgDetail(Context context, int position) {
        // The single-position overload opens ReviewCloudActivity and passes only "position".
        context.startActivity(new Intent(context, ReviewCloudActivity.class)
                .putExtra("position", position)
        );
    }

    @Override
    public void gotoImgDetail(Context context, int[] id, int position) {
        // The id-array overload opens ReviewActivity instead, passing "imgIds" along with
        // "position".
        Intent intent = new Intent(context, ReviewActivity.class);
        intent.putExtra("imgIds", id);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void loadWebUrl(Activity context, String title, String webUrl, int requestCode) {
        // The result comes back to this activity's onActivityResult, tagged with requestCode.
        context.startActivityForResult(new Intent(context, WebViewActivity.class)
                        .putExtra(Constant.TITLE, title)
                        .putExtra(Constant.WEB_URL, webUrl),
                requestCode);
    }

    @Override
    public void gotoMain(Context context) {
        startActivity(context, MainActivity.class);
    }

    @Override
    public void gotoAddPhoto(Context context, String jobId) {
        context.startActivity(new Intent(context, AddPhotoActivity.class).putExtra("jobId", jobId));
    }

    /**
     * Example: a line number "+8613812345678" is trimmed to "13812345678" by getPhoneNum, and
     * one-key login opens with that number. An empty result falls back to code login with "".
     */
    @Override
    public void gotoLogin(Context context) {
        String phoneNum = getPhoneNum(context);
        if (TextUtils.isEmpty(phoneNum)) {
            gotoCodeLogin(context, "");
        } else {
            gotoOneKeyLogin(context, phoneNum);
        }
    }

    /**
     * 验证码登录
     *
     * @param context 上下文
     */
    @Override
    public void gotoCodeLogin(Context context, String phoneNum) {
        startActivity(context, CodeLoginActivity.class);
    }

    /**
     * 一键登录
     *
     * @param context 上下文
     */
    @Override
    public void gotoOneKeyLogin(Context context, String phoneNum) {
        context.startActivity(new Intent(context, OneKeyLoginActivity.class)
                .putExtra("phone", phoneNum));
    }

    /**
     * Returns the device's line number trimmed and cut to at most 11 characters. It returns ""
     * when the number is null or empty, or when reading it throws, for example a SecurityException
     * if the phone-state permission is not granted.
     */
    String getPhoneNum(Context context) {
        TelephonyManager phoneMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A null TelephonyManager is also caught here, because the NullPointerException from
        // getLine1Number is thrown inside the try.
        try {
            String phoneNumber = phoneMgr.getLine1Number();
            if (!TextUtils.isEmpty(phoneNumber)) {
                String str = phoneNumber;
                str = str.trim();
                // Keeps the last 11 characters, dropping any leading country code. Example:
                // "+8613812345678" has 14 characters, so the first 3 are removed.
                if (str.length() > 11) {
                    str = str.substring(str.length() - 11);
                }
                return str;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EZLog.e("login", e.getStackTrace());
        }
        return "";
    }

    @Override
    public void gotoUpdatePWD(Context context) {
        startActivity(context, UpdatePasswordActivity.class);
    }

    @Override
    public void gotoFeedBack(Context context) {
        startActivity(context, FeedBackActivity.class);
    }

    @Override
    public void gotoSetPwd(Context context, String phone) {
        ((Activity) context).startActivityForResult(new Intent(context, SetPwdActivity.class)
                .putExtra("phone", phone), 0);
    }

    @Override
    public void gotoPhoneLogin(Context context, String phone) {
        context.startActivity(new Intent(context, LoginActivity.class)
                .putExtra("phone", phone));
    }

    @Override
    public void gotoDoneTask(Context context) {
        // Opens TaskActivity with the boolean extra "YWC" set to true.
        context.startActivity(new Intent(context, TaskActivity.class).putExtra("YWC", true));
    }

    @Override
    public void gotoSet(Context context, String userInfo) {
        // The "userInfo" extra is only attached when there is a value; SetActivity opens without
        // it otherwise.
        if (userInfo != null) {
            context.startActivity(new Intent(context, SetActivity.class).putExtra("userInfo", userInfo));
        } else
            context.startActivity(new Intent(context, SetActivity.class));
    }

    @Override
    public void gotoViewAlbum(Context context, String jobId, Parcelable detailModel) {
        context.startActivity(new Intent(context, ViewAlbumActivity.class).putExtra("jobId", jobId).putExtra("detailModel", detailModel));
    }

    @Override
    public void gotoDescription(Context context) {
        context.startActivity(new Intent(context, DescriptionActivity.class));
    }

    @Override
    public void startActivity(Activity context, Intent intent, int requestCode) {
        // The caller builds the whole intent, target included; the result returns under
        // requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void gotoCloudAlbumSet(Activity context, Intent intent, int requestCode) {
        startActivity(context, intent, requestCode);
    }

    @Override
    public void gotoCoverSet(Context context, Intent intent) {
        // The caller builds these intents completely, and this method only starts them.
        context.startActivity(intent);
    }

    @Override
    public void gotoPosterSet(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void gotoHeadSet(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void gotoPhotoDetail(Context context, int position) {
        // The photos as uploads, the camera services and the job were put in DataHolderUpload by
        // the caller.
        context.startActivity(new Intent(context, ReviewUploadActivity.class).putExtra("position", position));
    }
}
