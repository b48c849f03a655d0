/*
 * Hosts one web page inside a ProgressWebView and lets that page call native features through
 * methods exposed to JavaScript under the name "Android": going back, closing, sharing, opening
 * feedback and taking a photo. getBundleExtras reads the title, analytics page name and relative
 * URL. onCreateFinished then configures the view, installs its clients and calls loadRequest,
 * which resolves the URL through ServiceFactory.url. Links on the same host as the start URL stay
 * in the view, and other links go to an external app. A load error swaps in a bundled asset page
 * and sets noNet. Photos go from takePictures to onActivityResult, which compresses the image,
 * adds it to MediaStore and pushes it back to the page as Base64 through a javascript: URL.
 */
package com.telnetia.simoo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bulong.rudeness.RudenessScreenHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.network.ServiceFactory;
import com.telnetia.simoo.app.App;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.loger.AppLogger;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DownloadSaveImg;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.PhotoUtils;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ShareUtil;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.common.widget.ProgressWebView;
import com.telnetia.simoo.common.widget.ShareDialog;
import com.telnetia.simoo.model.ShareBean;
import com.telnetia.simoo.model.TakePhotoBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xutils.view.annotation.ViewInject;

public class WebViewActivity extends BaseActivity {
    File file;
    /**
     * onPageError sets this to true and onPageFinished sets it to false. While it is true, goBack
     * calls finish() instead of relying only on page history.
     */
    boolean noNet;
    /**
     * Created and registered in onCreateFinished. The six-argument share hands it to
     * ShareUtil.downloadImg for both WeChat targets.
     */
    private IWXAPI wxApi;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview;
    }

    /**
     * Built by getBundleExtras from the "webUrl" extra, and empty when that extra is absent.
     * loadRequest and shouldOverrideUrlLoading both pass it through ServiceFactory.url, one to
     * load it and the other to compare hosts.
     */
    protected StringBuilder webUrl;

    @Override
    protected int onPage() {
        return 0;
    }



    /**
     * Comes from the "title" extra. onCreateFinished shows it in the navigation bar, and getPage
     * uses it as the second-choice page name.
     */
    protected String title;
    /**
     * Comes from the "talkingDataPage" extra. getPage prefers it over the title.
     */
    protected String talkingDataPage;

    private static final int PERMISSIONS_FOR_TAKE_PHOTO = 10;
    @ViewInject(R.id.webView)
    protected ProgressWebView webView;
    @ViewInject(R.id.navigationBar)
    NavigationBar navigationBar;

    @Override
    protected void onCreateFinished() {
        RudenessScreenHelper.resetDensity(this, 375);

        // Settings and the JavaScript bridge are applied before any client is installed or any URL
        // is loaded.
        settingWebView(webView);

        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The bar is shown only for a non-empty title that differs from the addTask string, and
        // its back icon is routed through goBack so it matches the hardware back key. In every
        // other case the bar is hidden and the page supplies its own navigation.
        if (!TextUtils.isEmpty(title) && !getString(R.string.addTask).equals(title)) {
            navigationBar.setCenterText(title);
            navigationBar.setLeftIvOnClickListener(v -> goBack());
        } else {
            navigationBar.setVisibility(View.GONE);
        }

        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        // Paired with the loadEnd() calls in the listener's finish and error callbacks below.
        loading();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                if (host != null && host.equals(Uri.parse(ServiceFactory.url(webUrl.toString())).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            private WebResourceResponse getNewResponse(WebResourceRequest request) {

                try {
                    for (String key : request.getRequestHeaders().keySet()) {
                    }

                    String url = request.getUrl().toString();


                    OkHttpClient okHttpClient =
                            new OkHttpClient.Builder().
                                    connectTimeout(60, TimeUnit.SECONDS).//设置连接超时时间
                                            writeTimeout(60, TimeUnit.SECONDS).//设置写入超时时间
                                            readTimeout(60, TimeUnit.SECONDS).//设置读取数据超时时间
                                            build();
                    Request.Builder builder;
                    MediaType mediaType = MediaType.parse("application/json"); //数据类型为json格式，

                    if (url.contains("getUserDetail")) {
                        RequestBody bodypp = RequestBody.create(mediaType, "{\"userId\":" + 453 + "}");
                        builder = new Request.Builder()
                                .headers(Headers.of(request.getRequestHeaders()))
                                .header("uid", SP.getStringData("uid", ""))
                                .header("Authorization", SP.getStringData("Authorization", ""))
                                .post(bodypp)
                                .url(url.trim());
                    } else if (url.contains("getnew")) {
                        RequestBody bodypp = RequestBody.create(mediaType, "");
                        builder = new Request.Builder()
                                .post(bodypp)
                                .url(url.trim());
                    } else
                        builder = new Request.Builder()
                                .headers(Headers.of(request.getRequestHeaders()))
                                .url(url.trim());

                    Response response = okHttpClient.newCall(builder.build()).execute();
                    String type = response.header("Content-Type", response.body().contentType().type());
                    if (type.toLowerCase().contains("charset=utf-8"))
                        type = type.replaceAll("(?i)charset=utf-8", "");
                    type = type.contains(";") ? type.replaceAll(";", "").trim() : type;

                    WebResourceResponse resp = new WebResourceResponse(
                            type, response.header("Content-Encoding", "utf-8"),
                            response.body().byteStream()
                    );
                    return resp;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);//拒绝无效证书
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }
        });
        // AdvancedWebView's listener drives the loading indicator and the offline state. Its
        // finish and error callbacks are posted to the UI thread before the indicator is updated.
        webView.setListener(this, new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(String url) {
                runOnUiThread(() -> loadEnd());
                noNet = false;
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                runOnUiThread(() -> loadEnd());

                noNet = true;
                // Replaces the failed page with a bundled asset page so the user does not see the
                // browser's error screen.
                webView.loadUrl("file:///android_asset/www/test.html");

            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
            }

            @Override
            public void onExternalPageRequest(String url) {
            }
        });

        // When either the "ezshare" or the "canonWifi" preference exists, the whole process is
        // bound to the network returned by App.getNetWord(), and the first load waits 1000 ms.
        // onDestroy clears this binding by passing null.
        if (SP.getStringData("ezshare", null) != null
                || SP.getStringData("canonWifi", null) != null) {
            ConnectivityManager.setProcessDefaultNetwork(App.getInstance().getNetWord());
            new Handler().postDelayed(() -> loadRequest(), 1000);
        } else
            loadRequest();

    }

    @Override
    protected String getPage() {
        // Choices in order: talkingDataPage, then title, then the class's canonical name. With
        // neither extra set, this returns "com.telnetia.simoo.view.WebViewActivity".
        if (TextUtils.isEmpty(talkingDataPage)) {
            if (TextUtils.isEmpty(title)) {
                return this.getClass().getCanonicalName();
            } else {
                return title;
            }
        } else {
            return talkingDataPage;
        }
    }

    @JavascriptInterface
    public void goBack() {
        AppLogger.e("goBack");
        runOnUiThread(() -> {
            EZLog.e("web页 - goBack");
            if (noNet) {
                finish();
            }
            // Steps back through page history while any exists. Otherwise it reports
            // RESULT_CANCELED to the caller and closes.
            if (null != webView && webView.canGoBack()) {
                webView.goBack();
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }


    @JavascriptInterface
    public void goWorkBench() {
        runOnUiThread(() -> {
            EZLog.e("web页-goWorkBench");
            setResult(Activity.RESULT_OK);
            finish();
        });

    }

    @JavascriptInterface
    public void goMyCreate() {

        runOnUiThread(() -> {
            EZLog.e("web页 - goMyCreate");
            setResult(Activity.RESULT_OK);
            finish();
            // Opens MyCreatePhotographyActivity with request code 99, which is the code the
            // requestCode == 99 branch of onActivityResult handles. An analytics event is recorded
            // as well.
            PageNavigatorManager.getPageNavigator().startActivity(
                    WebViewActivity.this, new Intent(WebViewActivity.this, MyCreatePhotographyActivity.class), 99);
            MobclickAgent.onEvent(this, "my_activities");
        });

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        talkingDataPage = extras.getString("talkingDataPage");
        String webUrl1 = extras.getString("webUrl");
        webUrl1 = TextUtils.isEmpty(webUrl1) ? "" : webUrl1;
        EZLog.iD(webUrl1);
        webUrl = new StringBuilder(webUrl1);

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void settingWebView(ProgressWebView webview) {
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden. Wide viewport
        // together with overview mode fits the page to the screen width. JavaScript, DOM storage
        // and script-opened windows are switched on for the hosted page.
        WebSettings webSettings = webview.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false); //解除阻止获取网络图片

        webview.setWebChromeClient(new WebChromeClient());

        // The page reaches this activity as window.Android. Only the methods marked
        // @JavascriptInterface are callable from script.
        webview.addJavascriptInterface(this, "Android");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is resumed after the activity and paused before it, so WebView timers only run
        // while the screen is active.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.onDestroy();
        // Undoes the process network binding that onCreateFinished may have set, so other screens
        // use the default network again.
        ConnectivityManager.setProcessDefaultNetwork(null);
        super.onDestroy();
    }


    protected void loadRequest() {

        // Resolves the relative URL to a full address. The load is posted to the UI thread so the
        // method also works when called from a delayed Handler or another thread.
        String url = ServiceFactory.url(webUrl.toString());
        StringBuilder stringBuilder = new StringBuilder(url);

        runOnUiThread(() -> webView.loadUrl(stringBuilder.toString()));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key is handled, and it goes through goBack. Other
        // keys and repeats return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return false;
    }




    private static final int PHOTO_REQUEST = 1009;//从图库选择照片
    /**
     * takePictures uses this request code for the camera intent, and onActivityResult matches it
     * for the camera branch.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;//拍照获取图片
    /**
     * onActivityResult handles this code as the branch that re-reads picPath and sends a JSON
     * payload.
     */
    private static final int CROP_PICTURE = 3; //裁剪照片
    private static final int RESULT_REQUEST_CODE = 1010; //裁剪后，保持数据到intent

    /**
     * The MediaStore row that takePictures creates as the camera's output target. It is saved and
     * restored with the instance state because the activity may be recreated while the camera app
     * is in front, and the result branch queries it.
     */
    private Uri photoUri;
    /**
     * The file path read from photoUri's DATA column in the camera branch. The CROP_PICTURE branch
     * decodes this same path.
     */
    private String picPath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable("photoUri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to AdvancedWebView before this activity's own handling, and
        // regardless of resultCode.
        if (null != webView)
            webView.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. A cancelled camera leaves the page unchanged.
        if (resultCode == Activity.RESULT_OK) {
            /**
             * 拍照后返回
             */
            if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
                String[] proj = {MediaStore.Images.Media.DATA};
                // Looks up the file path stored behind photoUri. The cursor is closed manually
                // only below API 14.
                Cursor cursor = managedQuery(photoUri, proj, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    picPath = cursor.getString(column_index);//图片在的路径

                    if (Build.VERSION.SDK_INT < 14) {
                        cursor.close();
                    }
                }
                // Accepts only the .png, .PNG, .jpg and .JPG suffixes. For example, "IMG_1.jpeg"
                // or a null path ends in the toast below.
                if (picPath != null && (picPath.endsWith(".png") || picPath.endsWith(".PNG") || picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) {
                    photoUri = Uri.fromFile(new File(picPath));
                    // Decodes and compresses the photo, then inserts it into MediaStore as a new
                    // image titled with the current time in milliseconds. The decoded bitmap is
                    // recycled once it has been inserted.
                    Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                    bitmap = PhotoUtils.compressImage(bitmap);
                    ContentResolver cr = getContentResolver();
                    String url = MediaStore.Images.Media.insertImage(cr, bitmap,
                            System.currentTimeMillis() + "", null);
                    //获得图片对应的Uri的方式
                    Uri uri = url == null ? null : Uri.parse(url);
                    bitmap.recycle();
                    if (uri != null) {
                        // Reads the file behind the new MediaStore entry and calls the page's
                        // getUpdateFile with the raw Base64 string wrapped in single quotes.
                        String path = PhotoUtils.getFilePath(WebViewActivity.this, uri);
                        String imgUrl = PhotoUtils.imageToBase64(path);
                        String name = new File(path).getName();
                        String url1 = "javascript:getUpdateFile(" + "'" + imgUrl + "'" + ")";
                        webView.loadUrl(url1);
                    }
                } else {
                    ToastUtil.showToastW("文件格式错误，不是图片类型！");
                }

            }

            /**
             * 裁剪后返回
             */
            if (requestCode == CROP_PICTURE) {
                // Needs the photoUri and picPath left from an earlier camera result, because this
                // branch decodes picPath again instead of reading data.
                if (null != photoUri) {
                    Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                    bitmap = PhotoUtils.compressImage(bitmap);
                    ContentResolver cr = getContentResolver();
                    String url = MediaStore.Images.Media.insertImage(cr, bitmap,
                            null, null);
                    //获得图片对应的Uri的方式
                    Uri uri = url == null ? null : Uri.parse(url);
                    if (bitmap != null && uri != null) {
                        String path = PhotoUtils.getFilePath(this, uri);
                        String imgUrl = PhotoUtils.imageToBase64(path);
                        String name = new File(path).getName();

                        // Unlike the camera branch, this sends a Gson-serialised TakePhotoBean
                        // holding the Base64 image and the file name.
                        TakePhotoBean bean = new TakePhotoBean();
                        bean.setUrl(imgUrl);
                        bean.setFileName(name);
                        String msg = new Gson().toJson(bean);
                        String url1 = "javascript:getUpdateFile(" + "'" + msg + "'" + ")";
                        webView.loadUrl(url1);
                    }
                }
            }
            // Code 99 comes from goMyCreate. A successful result there also makes this screen
            // report RESULT_OK and close.
            if (requestCode == 99) {
                setResult(Activity.RESULT_OK);
                finish();
            }

        }
    }

    @JavascriptInterface
    public void share(String id, String text, String url, String coverUrl) {
        runOnUiThread(() -> {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CustomDialog dialog = new CustomDialog(WebViewActivity.this, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_er_code_share, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.findViewById(R.id.save).setOnClickListener(v -> {
                dialog.dismiss();
                DownloadSaveImg.donwloadImg(this, url);
                // 下载保存到相册
            });
            ImageView erCode = layout.findViewById(R.id.img);
            ImageView img = layout.findViewById(R.id.i1);
            TextView msg = layout.findViewById(R.id.msg);
            // An empty URL leaves the layout's own image in place. If a load fails, Glide shows
            // the given fallback drawable.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(WebViewActivity.this).load(url).error(R.drawable.def_er_code).into(erCode);
            }
            if (!android.text.TextUtils.isEmpty(coverUrl)) {
                Glide.with(WebViewActivity.this).load(coverUrl).error(R.mipmap.ico_cover_default).into(img);
            }
            msg.setText(text);
            dialog.setContentView(layout);
            dialog.show();
            Window w = dialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams attr = w.getAttributes();
            Point size = new Point();
            d.getSize(size);
            // Sets the dialog to 85% of the screen width. For example, a 1080 px wide display
            // gives (int)(918.0) = 918 px. The dialog is centred.
            attr.width = (int) (size.x * 0.85);
            attr.gravity = Gravity.CENTER;
            w.setAttributes(attr);
        });
    }

    private void copyToClipboard(String text) {
        try {
            runOnUiThread(() -> {
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
// Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("text", text);

// Set the clipboard's primary clip.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            EZLog.e(e);
        }
    }

    @JavascriptInterface
    public void takePhoto() {

        takePictures();
    }

    @JavascriptInterface
    public void goFeedBack() {
        // Delegates to the page navigator, passing this activity as the starting context.
        PageNavigatorManager.getPageNavigator().gotoFeedBack(this);
    }

    @JavascriptInterface
    public void share(String activityId, String orderNo, String path, String qrCodeUrl, String taskCoverUrl, String taskName) {

        ShareBean shareBean = new ShareBean();
        shareBean.setActivityId(activityId);
        shareBean.setOrderNo(orderNo);
        shareBean.setPath(path);
        shareBean.setQrCodeUrl(qrCodeUrl);
        shareBean.setTaskCoverUrl(taskCoverUrl);
        shareBean.setTaskName(taskName);
        runOnUiThread(() -> {
            new ShareDialog(WebViewActivity.this)
                    .addWxListener((di, i) -> {
                        // The last argument is 0 for the WeChat chat listener and 1 for the
                        // moments listener. Both use the same bean and mini-program id.
                        ShareUtil.downloadImg(this, wxApi, "YOUR_MINI_PROGRAM_ID", shareBean, 0);
                    })
                    .addPyqListener((di, i) -> {
                        ShareUtil.downloadImg(this, wxApi, "YOUR_MINI_PROGRAM_ID", shareBean, 1);
                    })
                    .addErCodeListener((dialog, i) -> ShareUtil.showErCode(this, shareBean))
                    .show();
        });
    }

    @JavascriptInterface
    public void refresh(){
        runOnUiThread(() -> {
            if (webView.canGoBackOrForward(-1)) {
                webView.goBackOrForward(-1);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        finish();
    }


    //调用相机
    private void takePictures() {
        // Works only when external storage is mounted. It inserts an empty MediaStore row and
        // passes its Uri as EXTRA_OUTPUT, so the camera writes the photo there. The result then
        // arrives in onActivityResult with request code SELECT_PIC_BY_TACK_PHOTO.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            ToastUtil.showToastW("手机未插入内存卡");
        }
    }

}
