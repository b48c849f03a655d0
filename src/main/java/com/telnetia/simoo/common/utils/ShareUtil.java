/*
 * Shares a ShareBean to WeChat and shows a QR-code share card. downloadImg shows a loading dialog
 * and downloads the task cover. When the download ends it stores the local path, or an empty
 * string on failure, in the static filePath, closes the dialog and calls wechatShare. wechatShare
 * reads filePath as its thumbnail source, so filePath must be set before wechatShare runs.
 * wechatShare builds either a web page or a mini program message and sends it through the given
 * IWXAPI. showErCode works on its own: it inflates a card with the QR code, cover and task name,
 * and can save that card as an image.
 */
package com.telnetia.simoo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.common.widget.LoadingDialog;
import com.telnetia.simoo.model.ShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

public class ShareUtil {

    /**
     * One loading dialog shared by all callers; loading replaces any dialog still showing, so only
     * one is tracked at a time.
     */
    private static LoadingDialog dialog;  //加载中

    /**
     * Local path of the last downloaded cover; empty means none, and wechatShare then uses the app
     * icon. The value is static and kept across calls, so calling wechatShare directly reuses
     * whatever the previous download left here.
     */
    private static String filePath = "";
    /**
     * File name given to PhotoUtils.bitmapToFile when the QR card is saved.
     */
    private static String fileName = "shareErCode.jpg";

    /**
     * 第一步：下载图片 download image
     */
    public static void downloadImg(Context context, IWXAPI iwxapi, String miniProgramId, ShareBean shareBean, int type) {
        loading(context, "");
        DownloadUtil.downloadFile(context, shareBean.getTaskCoverUrl(), new DownloadUtil.DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int currentLength) {

            }

            @Override
            public void onFinish(String path) {
                // The share goes ahead whether or not the download succeeds; only the thumbnail
                // source differs.
                loadEnd();
                filePath = path;
                wechatShare(context, iwxapi, miniProgramId, shareBean, type);
            }

            @Override
            public void onFailure(String error) {
                loadEnd();
                // Clearing the path stops wechatShare from using an older download's file as the
                // thumbnail.
                filePath = "";
                wechatShare(context, iwxapi, miniProgramId, shareBean, type);
            }
        });
    }


    /**
     * Dismisses a dialog that is still showing before replacing the static reference, so no open
     * dialog is left without a reference. The dialog closes on an outside tap, and nothing here
     * ties that to the download.
     */
    protected static void loading(Context context, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * 关闭加载框 dismiss loading dialog
     */
    protected static void loadEnd() {
        // The reference is cleared only if the dialog is still showing; after an outside tap it
        // stays set until the next loading call replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * 第二步：分享到微信 share to wechat
     *
     * @param miniProgramId the mini program's original id
     * @param shareBean share bean
     * @param flag      scene  0:WXSceneSession 聊天界面  其他:WXSceneTimeline 朋友圈
     */
    public static void wechatShare(Context content, IWXAPI iwxapi, String miniProgramId, ShareBean shareBean, int flag) {
        WXMediaMessage.IMediaObject mediaObject;
        // flag picks both the object type and the scene: 1 sends a web page to the timeline, 0
        // sends a mini program to a chat, and any other value, such as 2, sends a mini program to
        // the timeline.
        if (flag == 1) {
            // 分享网页
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "http://www.qq.com";
            mediaObject = webpage;

        } else {
            // 分享小程序
            WXMiniProgramObject webPage = new WXMiniProgramObject();
            webPage.webpageUrl = "http://www.qq.com";// 兼容低版本的网页链接
            webPage.miniprogramType = 2;// 正式版:0，测试版:1，体验版:2
            webPage.userName = miniProgramId;// 小程序原始id
            webPage.path = shareBean.getPath();// 小程序页面路径
            mediaObject = webPage;

        }

        // 用 mediaObject 初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        msg.title = shareBean.getTaskName();
        msg.description = "";

        // 缩略图：无下载图片时使用应用图标，并压缩到 150x150
        Bitmap thumb_bmp;
        // decodeFile returns null if the file is missing or cannot be decoded, and the null check
        // below then falls back to the app icon.
        if (filePath.equals("")) {
            thumb_bmp = BitmapFactory.decodeResource(content.getResources(), R.mipmap.icon);
        } else {
            thumb_bmp = BitmapFactory.decodeFile(filePath);
        }
        if (thumb_bmp == null) {
            thumb_bmp = BitmapFactory.decodeResource(content.getResources(), R.mipmap.icon);
        }

        // The thumbnail is forced to 150x150 whatever its aspect ratio, so a 600x300 cover becomes
        // a squashed square.
        Bitmap thumbCompress_bmp = Bitmap.createScaledBitmap(thumb_bmp, 150, 150, true);
        thumb_bmp.recycle();
        msg.thumbData = PhotoUtils.bmpToByteArray(thumbCompress_bmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (flag == 1) req.transaction = buildTransaction("webpage");
        else req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }


    /**
     * Appends the current time in milliseconds to the type: if currentTimeMillis returns 1234,
     * "webpage" gives "webpage1234", and null gives "1234".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 显示二维码 show erCode
     */
    public static void showErCode(Activity context, ShareBean shareBean) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This local dialog hides the static loading-dialog field for the rest of the method.
        final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);

        View v = inflater.inflate(R.layout.dialog_er_code_share, null);// 得到加载view
        LinearLayout linearImg = v.findViewById(R.id.linearImg);
        dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局

        // Renders linearImg as it is on screen, so the saved image holds whatever the Glide loads
        // have drawn by the time of the tap.
        v.findViewById(R.id.save).setOnClickListener(v1 -> {
            //保存图片
            Bitmap bitmap = PhotoUtils.viewToBitmap(linearImg);
            PhotoUtils.bitmapToFile(context, bitmap, fileName);
            dialog.dismiss();
        });

        ImageView img = v.findViewById(R.id.img);
        ImageView i1 = v.findViewById(R.id.i1);
        TextView roomid = v.findViewById(R.id.msg);


        // An empty URL skips the load and leaves the layout's own image; a failed load shows the
        // fallback drawable.
        if (!TextUtils.isEmpty(shareBean.getQrCodeUrl())) {
            Glide.with(context).load(shareBean.getQrCodeUrl()).error(R.drawable.def_er_code).into(img);
        }

        if (!TextUtils.isEmpty(shareBean.getTaskCoverUrl())) {
            Glide.with(context).load(shareBean.getTaskCoverUrl()).error(R.mipmap.def_fengmian).into(i1);
        }

        roomid.setText(shareBean.getTaskName());


        dialog.setContentView(v);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager windowManager = context.getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        Point size = new Point();
        d.getSize(size);
        // For a display 1080 px wide this gives (int) 918.0 = 918 px; the height is left as laid
        // out.
        p.width = (int) (size.x * 0.85);    // 宽度设置为屏幕的0.85
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }


    /**
     * Returns the path set by the last download, or an empty string before any download or after a
     * failed one.
     */
    public static String getFilePath() {
        return filePath;
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String oldPath) {
        // Deletes only when DownloadUtil.isFileExists reports the file; the boolean result of
        // delete is ignored.
        File file = new File(oldPath);
        if (DownloadUtil.isFileExists(file)) {
            file.delete();
        }
    }
}
