/*
 * Edits the venue settings behind one activity's poster: theme, date, address, remark, logo and
 * template. On creation it injects four presenters, attaches itself as the view of three, and
 * requests the saved details for the intent's activityId; loadMtqDetailSuccess then fills the
 * fields and the venue list. The logo goes from PhotoSelectorDialog to onActivityResult, through a
 * system crop intent, and then to an upload whose callback stores logoUrl. Both saving and picking
 * a new template send a VenueConfigB through submitVenueConfig, and the isReplacePoster flag
 * decides in venueConfigSuccess whether to reload and post a poster URL or to close the screen.
 */
package com.telnetia.simoo.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.PosterAdapter;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.DateUtils;
import com.telnetia.simoo.common.utils.GlideUtil;
import com.telnetia.simoo.common.utils.PhotoUtils;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.common.widget.PhotoSelectorDialog;
import com.telnetia.simoo.common.widget.SelectListDialog;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.request.CloudAlbumSetB;
import com.telnetia.simoo.model.request.VenueConfigB;
import com.telnetia.simoo.model.response.LoadMtqDetailM;
import com.telnetia.simoo.model.response.UploadNetM;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Callbacks from the three attached presenters arrive through the contract interfaces. The focus
 * listener is shared by the two text fields that show a length counter.
 */
public class PosterSetActivity extends BaseActivity implements Contract.ViewLoadMtqDetail, Contract.ViewVenueConfig, Contract.ViewInsertImageUrlByOrderNo, View.OnFocusChangeListener {
    @ViewInject(R.id.navigationBar)
    private NavigationBar navigationBar;
    @ViewInject(R.id.imgBg)
    ImageView imgBg;
    @ViewInject(R.id.tvSelectDate)
    TextView tvSelectDate;
    @ViewInject(R.id.editTheme)
    EditText editTheme;
    @ViewInject(R.id.editAddress)
    EditText editAddress;
    @ViewInject(R.id.editOther)
    EditText editOther;
    //头像
    @ViewInject(R.id.imgLogo)
    ImageView imgLogo;
    @ViewInject(R.id.tvThemeNumb)
    TextView tvThemeNumb;
    @ViewInject(R.id.tvOtherNumb)
    TextView tvOtherNumb;
    /**
     * Built by initDate in onCreateFinished. selectDate builds it again only if it is still null.
     */
    private TimePickerView pvTime;

    @ViewInject(R.id.uploadLogo)
    TextView uploadLogo;
    @ViewInject(R.id.lineLogo)
    LinearLayout lineLogo;

    //背景图
    private String tvBgUrl = "";

    @Inject
    Contract.PresenterLoadMtqDetail loadMtqDetail;
    @Inject
    Contract.PresenterUploadImg uploadImg;
    @Inject
    Contract.PresenterVenueConfig venueConfig;
    /**
     * Starts as the template from the loaded details and is overwritten by the index picked in the
     * template dialog. Both save requests send it.
     */
    private int templateId;
    private File file;
    /**
     * Millisecond timestamp that PhotoSelectorDialog uses as the photo name. The camera branch of
     * onActivityResult rebuilds the path as initName + ".jpg" in the external cache dir, so
     * 1700000000000 becomes 1700000000000.jpg, and the value must not change between opening the
     * dialog and getting the result.
     */
    private long initName;

    PosterAdapter adapter;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Null means no logo, and save then sends no venue icon.
     */
    private String logoUrl = null;
    /**
     * Set only in venueConfigSuccess, from templateId.
     */
    private String posterUrl = null;

    private String activityId;

    /**
     * Owned by this screen and handed to the adapter. It is cleared and refilled on each detail
     * load, so it never keeps venues from an older load.
     */
    List<LoadMtqDetailM.VenuesBean> venuesBeanList = new ArrayList<>();

    /**
     * Both the request code passed to the crop intent and the case that handles its result.
     */
    private static final int CROP_CODE = 3;//裁剪标识
    private Uri cropImageUri;//裁剪图片时存储的uri对象

    //换海报红框点击
    private boolean isReplacePoster = false;
    /**
     * Not attached in the lines here like the other presenters; its results come back to
     * imageUrlByOrderNoSuccess and imageUrlByOrderNoFailed.
     */
    @Inject
    Contract.PresenterInsertImageUrlByOrderNo imageUrlByOrderNo;
    //点击弹出海报选择框
    private DialogInterface.OnClickListener clickListener = (dialog, which) -> {
        // Set before submitting so that venueConfigSuccess reloads details and posts the poster
        // URL instead of closing the screen.
        isReplacePoster = true;
        // The dialog's position argument is stored as the template id unchanged.
        templateId = which;
        VenueConfigB venueConfigB = new VenueConfigB();
        venueConfigB.setActivityId(activityId);
        venueConfigB.setTemplateId(templateId);
        submitVenueConfig(venueConfigB);
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.actvity_poster_set;
    }

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    protected void onCreateFinished() {
        // Injection must run first, because the presenter fields stay null until it does.
        ComponentFactory.getActivityComponent().inject(this);
        loadMtqDetail.attachUi(this);
        venueConfig.attachUi(this);
        imageUrlByOrderNo.attachUi(this);

        // Read once here, then reused by every request this screen makes.
        activityId = getIntent().getStringExtra("activityId");
        CloudAlbumSetB cloudAlbumSetB = new CloudAlbumSetB();
        cloudAlbumSetB.setActivityId(activityId);
        // The answer arrives in loadMtqDetailSuccess or loadMtqDetailFailed.
        loadMtqDetail.loadMtqDetail(cloudAlbumSetB);


        navigationBar.setLeftIvOnClickListener(this::goBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // loadMtqDetailSuccess fills this adapter later through setData.
        adapter = new PosterAdapter(this);
        recyclerView.setAdapter(adapter);

        editTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 30, so 12 characters read "12/30". This code only
                // displays the limit and does not enforce it.
                tvThemeNumb.setText(s.length()+"/30");
            }
        });
        editTheme.setOnFocusChangeListener(this);

        editOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the remark, over 100; 7 characters read "7/100".
                tvOtherNumb.setText(s.length()+"/100");
            }
        });
        editOther.setOnFocusChangeListener(this);

        initDate();
    }

    public void goBack(View view) {
        finish();
    }

    //上传logo
    @Event(R.id.uploadLogo)
    private void uploadLogo(View v) {
        // A fresh timestamp per tap, so each photo taken gets its own file name.
        initName = System.currentTimeMillis();
        new PhotoSelectorDialog(this, String.valueOf(initName)).show();
    }
    //选择日期
    @Event(R.id.tvSelectDate)
    private void selectDate(View v) {
        Calendar selectedDate = Calendar.getInstance();
        // Fallback in case the picker was not built yet.
        if (pvTime == null) {initDate();}
        // The picker always opens at the current date and time, not at the date already shown.
        pvTime.setDate(selectedDate);
        pvTime.show();
    }
    //logo删除
    @Event(R.id.imgDelete)
    private void imgDelete(View v) {
        lineLogo.setVisibility(View.GONE);
        uploadLogo.setVisibility(View.VISIBLE);
        // Clearing logoUrl means the next save omits the venue icon.
        logoUrl = null;
    }

    //重新选择海报模板
    @Event(R.id.btnReplacePoster)
    private void replacePosterTemplate(View v) {
        // All five entries share clickListener, so only the index the dialog passes tells the
        // templates apart.
        new SelectListDialog(this)
                .addModel1(clickListener)
                .addModel2(clickListener)
                .addModel3(clickListener)
                .addModel4(clickListener)
                .addModel5(clickListener)
                .show();
    }
    //保存
    @Event(R.id.btnVenueConfig)
    private void VenueConfigSave(View v) {
        VenueConfigB venueConfigB = new VenueConfigB();
        venueConfigB.setActivityId(activityId);
        venueConfigB.setTemplateId(templateId);

        // Fields are sent as typed, so empty text is sent as an empty string.
        String editThemeS = editTheme.getText().toString();
        if (editThemeS!=null){
            venueConfigB.setTheme(editTheme.getText().toString());
        }

        // The text is either the loaded date or the picker's output in "yyyy-MM-dd HH:mm:00".
        if (tvSelectDate.getText().toString()!= null){
            venueConfigB.setActivityDate(tvSelectDate.getText().toString());
        }

        String editAddressS = editAddress.getText().toString();
        if (editAddressS!=null){
            venueConfigB.setLocation(editAddressS);
        }

        String editOtherS = editOther.getText().toString();
        if (editOtherS!= null){
            venueConfigB.setRemark(editOtherS);
        }

        // logoUrl is set by a successful upload on this screen or by a saved logo shown from
        // loadMtqDetailSuccess; it is null only when there is no logo.
        if (logoUrl!=null){
            venueConfigB.setVenueIcon(logoUrl);
        }
        // isReplacePoster stays false on this path unless a template pick is still pending, so
        // success closes the screen.
        submitVenueConfig(venueConfigB);
    }

    private void submitVenueConfig(VenueConfigB b) {
        // Shows the loading indicator. The venue config callbacks, or the detail reload after a
        // template change, clear it with loadEnd.
        loading("", false);
        venueConfig.venueConfig(b);
    }



    @Override
    public void loadMtqDetailSuccess(LoadMtqDetailM m) {
        loadEnd();
        // The poster preview comes from posterImg, so a new template becomes visible only after a
        // reload.
        GlideUtil.showImg(this, m.getPosterImg(), imgBg);
        templateId = m.getTemplateId();


        if (m.getTheme()!= null && !m.getTheme().isEmpty()) {
            editTheme.setText(m.getTheme());
        }

        // A saved logo shows the logo row and fills logoUrl, so saving without touching the logo
        // keeps it.
        if (m.getVenueIcon() != null && !m.getVenueIcon().isEmpty()) {
            lineLogo.setVisibility(View.VISIBLE);
            uploadLogo.setVisibility(View.GONE);
            GlideUtil.showImg(this, m.getVenueIcon(), imgLogo);
            logoUrl = m.getVenueIcon();

        }

        if (m.getActivityDate() != null &&!m.getActivityDate().isEmpty()){
            tvSelectDate.setText(m.getActivityDate());
        }

        if (m.getLocation() != null && !m.getLocation().isEmpty()){
            editAddress.setText(m.getLocation());
        }

        if (m.getRemark() != null && !m.getRemark().isEmpty()){
            editOther.setText(m.getRemark());
        }


        // The title background URL goes to the adapter together with the venue list.
        tvBgUrl = m.getBackgroundTitleImg();
        venuesBeanList.clear();
        venuesBeanList.addAll(m.getVenues());
        adapter.setData(venuesBeanList, tvBgUrl);

    }

    @Override
    public void loadMtqDetailFailed(String errorMessage) {
        loadEnd();
        ToastUtil.showToastF(errorMessage);
    }

    /**
     * Only hides the loading indicator; no message is shown.
     */
    @Override
    public void onFail(String message) {
        loadEnd();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the camera, the gallery or the crop are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Camera result: the photo path is rebuilt from initName, and getUri turns it into a
            // Uri the crop activity can read.
            case 234://拍照后裁剪
                //获取照相机的图片的路径
                String photoPath = PhotoUtils.getFilePath(this, Uri.fromFile(new File(getExternalCacheDir(), initName + ".jpg")));
                crop(getUri(this, photoPath));
                break;
            // Gallery result: the picked image's Uri comes in the returned intent.
            case 235:// 从相册中选取相片后裁剪
                if (data == null)
                    return;
                crop(data.getData());
                break;
            // The crop output was written to cropImageUri, set in crop, so that path is uploaded
            // rather than anything carried in data.
            case CROP_CODE:
                if (data != null) {
                    //由于第三方应用裁剪后返回的是Uri对象，所以我们需要将Uri转换成文件的绝对路径
                    String cropPath = PhotoUtils.getFilePath(this, cropImageUri);//获取图片的绝对路径
                    file = new File(cropPath);
                    loading("上传中...", false);
                    // The first callback does nothing. The second casts the result to UploadNetM,
                    // stores its URL as logoUrl and swaps the upload button for the logo row. The
                    // third shows the error text. Both of the last two clear the loading
                    // indicator.
                    uploadImg.upload("Flase", null, "20220527214304283001593", file.getName(), file,
                            o -> {
                            },
                            o -> {
                                UploadNetM netM = (UploadNetM) o;
                                logoUrl = netM.getUrl();
                                uploadLogo.setVisibility(View.GONE);
                                lineLogo.setVisibility(View.VISIBLE);
                                GlideUtil.showImg(PosterSetActivity.this, logoUrl, imgLogo);
                                loadEnd();
                            },
                            (o, s) -> {
                                ToastUtil.showToastW(s);
                                loadEnd();
                            });
                }
                break;
        }

    }

    /**
     * Creates a cache file named by the current millis, stores its file Uri in cropImageUri, and
     * launches the system crop activity to write a 300 by 300 PNG there.
     */
    private void crop(Uri data) {
        //创建File对象，用于存储裁剪后的图片，避免更改原图
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");//以当前时间给生成的图片命名
        try {
            if (file.exists()) {
                file.delete();
            }
            // Makes sure an empty output file exists for the crop to write into; an IOException is
            // only printed.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropImageUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");//打开系统自带的裁剪图片的intent
        intent.setDataAndType(data, "image/*");//设置要裁剪的图片,data是原图的Uri
        // On API 24 and later the crop app needs a temporary grant to read the source Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        }
        intent.putExtra("crop", "true");//设置允许裁剪
        // Brand strings matched here get a different aspect pair; every other device gets a square
        // 1:1 frame.
        if (Build.BRAND.contains("HUAWEI") || Build.BRAND.contains("HONOR")) {
            // 华为、荣耀机型使用特殊的裁剪比例
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);//裁剪框比例
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 300);//裁剪后输出图片的尺寸大小
        intent.putExtra("outputY", 300);

        intent.putExtra("scale", true);//设置是否等比例缩放
        intent.putExtra("scaleUpIfNeeded", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        // The result is read from the output file, not from bitmap data in the returned intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);//将裁剪好的图输出至所创建的文件中
        // 3 equals CROP_CODE, so the result is handled by that case in onActivityResult.
        startActivityForResult(intent, 3);


    }

    /**
     * From API 24 it returns a content Uri from FileProvider under the app's authority; if that
     * fails, the error is printed and null is returned. Older versions get a plain file Uri.
     */
    public Uri getUri(Context context, String fileAbsolutePath) {
        Uri imagePathUri = null;
        File file = new File(fileAbsolutePath);
        //在7.0，安卓官方用FileProvider对Uri共享做了限制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                imagePathUri = FileProvider.getUriForFile(context, "com.telnetia.simoo.fileproviders", file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //通过uri共享文件
            imagePathUri = Uri.fromFile(file);
        }
        return imagePathUri;
    }

    //日期
    private void initDate() {
        Calendar startDate = Calendar.getInstance(); //开始日期
        Calendar endDate = Calendar.getInstance();   //结尾日期
        // The current year, read as text and parsed to set the picker range.
        String timeNow = DateUtils.getCurrentTime("yyyy");
        int year = Integer.parseInt(timeNow);
        // Calendar months are zero-based, so 0 is January and 11 is December. For 2024 the range
        // runs from 2022-01-01 to 2029-12-31, and the time of day stays at the current time.
        startDate.set(year - 2, 0, 1);
        endDate.set(year + 5, 11, 31);
        // Seconds are always written as 00 because the seconds column is hidden; picking 14:07 on
        // 2024-03-05 gives "2024-03-05 14:07:00".
        pvTime = new TimePickerBuilder(this,(date, view) -> {
            tvSelectDate.setText(DateUtils.timeStamp2Date(date.getTime(), "yyyy-MM-dd HH:mm:00"));
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.determine))//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getColor(R.color.primaryColor))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.ffcc))//取消按钮文字颜色
                .setTitleBgColor(0xff333333)//标题背景颜色 Night mode
                .setBgColor(0xff333333)//滚轮背景颜色 Night mode
                .setDividerColor(0xff999999)
                .setTextColorCenter(0xfff2f2f2)//设置选中项文字颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        // Because of isDialog(true) the picker sits in a dialog, which is stretched to full width
        // and anchored to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @Override
    public void venueConfigSuccess(String netModel) {
        // The flag is reset first, so only the save right after a template pick takes this path.
        if (isReplacePoster) {
            isReplacePoster = false;
            CloudAlbumSetB cloudAlbumSetB = new CloudAlbumSetB();
            cloudAlbumSetB.setActivityId(activityId);
            // Reloads the details so the preview and fields show the new template; that success
            // callback also clears the loading indicator.
            loadMtqDetail.loadMtqDetail(cloudAlbumSetB);

            CloudAlbumSetB b = new CloudAlbumSetB();
            b.setOrderNo(getIntent().getStringExtra("orderNo"));
            // Ids 1 to 5 map to fixed poster URLs. Any other value leaves posterUrl as it was,
            // which is null before the first match.
            switch (templateId) {
                case 1:
                    posterUrl = "http://hcyx-yb.gdoss.xstore.ctyun.cn/1607498868000.png";
                    break;
                case 2:
                    posterUrl = "https://mtqpic.gdoss.xstore.ctyun.cn/template/nianhui.png";
                    break;
                case 3:
                    posterUrl = "https://mtqpic.gdoss.xstore.ctyun.cn/template/peixun.png";
                    break;
                case 4:
                    posterUrl = "https://mtqpic.gdoss.xstore.ctyun.cn/template/hunli.png";
                    break;
                case 5:
                    posterUrl = "https://mtqpic.gdoss.xstore.ctyun.cn/template/other.png";
                    break;
            }

            b.setPosterUrl(posterUrl);
            // Sends the poster URL for the order number taken from the launching intent.
            imageUrlByOrderNo.imageUrlByOrderNo(b);
        } else {
            // A plain save ends here by closing the screen.
            loadEnd();
            finish();
        }
    }

    @Override
    public void venueConfigFailed(String errorMessage) {
        loadEnd();
        ToastUtil.showToastF(errorMessage);
    }

    /**
     * Nothing to do: the loading indicator was already cleared by the detail reload.
     */
    @Override
    public void imageUrlByOrderNoSuccess(String netModel) {

    }

    @Override
    public void imageUrlByOrderNoFailed(String errorMessage) {
        loadEnd();
        ToastUtil.showToastF(errorMessage);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus puts the cursor after the last character, so loaded text can be extended
        // directly.
        if (v.getId() == R.id.editTheme) {
            if (hasFocus) {
                editTheme.setSelection(editTheme.getText().length());
            }
        } else if (v.getId() == R.id.editOther) {
            if (hasFocus) {
                editOther.setSelection(editOther.getText().length());
            }
        }
    }

}
