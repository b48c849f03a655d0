/*
 * Collects feedback text, a contact value and up to three optional photos, and sends them through
 * the injected feedback presenter, which answers through the ViewFeedBack callbacks. If photos
 * were added and the upload policy has arrived, the photos are uploaded first and the returned
 * paths are then committed with the text. Otherwise the text is committed at once with empty
 * paths. The photo grid is backed by list, whose last entry is kept as the add placeholder, while
 * imgM and initName carry the pending add-or-replace choice from the photo dialog into
 * onActivityResult. A LoadingDialog held in dialog covers each request and is dismissed by the
 * callback that ends it.
 */
package com.telnetia.simoo.view;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.simoo.R;
import com.telnetia.simoo.app.TC;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.common.widget.LoadingDialog;
import com.telnetia.simoo.common.widget.PhotoSelectorDialog;
import com.telnetia.simoo.common.widget.SpaceItemDecoration;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.response.PolicyM;
import com.vdurmont.emoji.EmojiParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class FeedBackActivity extends BaseActivity implements Contract.ViewFeedBack {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed;
    }

    /**
     * Set by the dependency injector in onCreateFinished, so it is null before that call.
     */
    @Inject
    Contract.PresenterFeedBack presenter;
    @ViewInject(R.id.content)
    private EditText contentTxt;
    @ViewInject(R.id.phone)
    private EditText phone;
    @ViewInject(R.id.commit)
    private TextView commit;
    @ViewInject(R.id.listView)
    private RecyclerView listView;
    @ViewInject(R.id.wordQty)
    private TextView wordQty;
    /**
     * Grid data: chosen photos first, then one ImgM with no uri as the add tile.
     */
    private List<ImgM> list = new ArrayList<>();
    private LoadingDialog dialog;
    private BaseQuickAdapter<ImgM,BaseViewHolder> adapter;
    /**
     * Photo being replaced, or null when the next result should be added as a new photo.
     */
    private ImgM imgM;
    /**
     * Timestamp used as the camera file name, read again in onActivityResult to rebuild that
     * file's path.
     */
    private long initName;


    @Override
    protected void onCreateFinished() {
        // Injection has to come before attachUi, because presenter is only assigned here.
        ComponentFactory.getActivityComponent().inject(this);
        presenter.attachUi(this);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = contentTxt.getText().toString();
                String p = phone.getText().toString();
                // The same watcher listens to both fields, so either edit re-checks that both are
                // non-empty.
                commit.setEnabled(!TextUtils.isEmpty(content) && !TextUtils.isEmpty(p));
                // The counter only shows the length, for example "(12/200)"; nothing here stops
                // input beyond 200.
                wordQty.setText("(" + content.length() + "/200)");
            }
        };
        phone.addTextChangedListener(watcher);
        contentTxt.addTextChangedListener(watcher);
        listView.setLayoutManager(new GridLayoutManager(this,3));
        // Converts 5dp to pixels for the grid spacing, for example 10px at a density of 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        listView.addItemDecoration(new SpaceItemDecoration(4, size, false));
        // the last item without a uri is the "add image" placeholder
        list.add(new ImgM());
        adapter = new BaseQuickAdapter<ImgM, BaseViewHolder>(R.layout.item_feed_img,list) {
            @Override
            protected void convert(BaseViewHolder helper, ImgM item) {
                // A null uri marks the add tile; every other item shows its photo and opens
                // replacement on tap.
                if (item.getUri()==null){
                    // at most three images: the add tile goes once they are there
                    helper.itemView.setVisibility(list.size() > 3 ? View.GONE : View.VISIBLE);
                    helper.getView(R.id.img).setOnClickListener(v -> {
                        addImg(System.currentTimeMillis());
                    });
                }else {
                    Glide.with(mContext).load(item.getUri())
                            .error(R.drawable.def_img)
                                  .into((ImageView) helper.getView(R.id.img));
                                  helper.getView(R.id.img)
                                        .setOnClickListener(v -> replace(item));
                }
            }
        };
        listView.setAdapter(adapter);
        // The answer lands in onPolicy; until it does, model stays null and commit skips the image
        // upload.
        presenter.getPolicy();
        // setText fires the watcher, so the counter shows "(0/200)" and commit stays disabled
        // until text is typed.
        phone.setText(SP.getStringData("uid",""));
    }
    /**
     * Remembers the tapped item and a fresh name, so the result replaces this photo instead of
     * adding one.
     */
    void replace(ImgM item){
        imgM = item;
        initName = System.currentTimeMillis();
        PhotoSelectorDialog dialog = new PhotoSelectorDialog(this,String.valueOf(initName));
        dialog.show();
    }
    /**
     * Clears imgM so onActivityResult appends the result before the add tile.
     */
    void addImg(long name){
        imgM = null;
        initName = name;
        PhotoSelectorDialog dialog = new PhotoSelectorDialog(this,String.valueOf(initName));
        dialog.show();
    }

    @Override
    protected int onPage() {
        return R.string.feedback;
    }
    ConnectivityManager.NetworkCallback callback;

    ConnectivityManager conMgr;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conMgr != null){
            conMgr.bindProcessToNetwork(null);
            conMgr.unregisterNetworkCallback(callback);
        }
    }

    @Event(R.id.commit)
    private void commit(View view) {
        // A size of 1 means only the placeholder is there; for example, two photos give a size of
        // 3 and go through the upload path once the policy is known.
        if (list.size()>1&&model!=null)
        loadRequest();
        else {
            String content = contentTxt.getText().toString();
            // Emoji are turned into text aliases before sending.
            String v = EmojiParser.parseToAliases(content);
            String p = phone.getText().toString();
            presenter.commit(p, v, "");
            TC.onEvent(this, "set_feedback_submit");
            // Blocks repeat taps while the request runs; onFail enables the button again.
            view.setEnabled(false);
            dialog = new LoadingDialog(this);
            dialog.setMessage("正在提交反馈信息...");
            dialog.show();
        }
    }
    private void loadRequest() {
        // Works on a copy so that removing the placeholder leaves the adapter's list intact.
        List<ImgM> imgs = new ArrayList<>(list);
        // drop the "add image" placeholder
        imgs.remove(imgs.size()-1);
        model.setImgs(imgs);
        presenter.upload(model);
        dialog = new LoadingDialog(this);
        dialog.setMessage("正在上传图片...");
        dialog.show();
    }

    CustomDialog.Builder builder;

    CustomDialog customDialog;
    @Override
    public void onSuccess(String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The single button finishes the activity, so success ends the screen.
        builder = new CustomDialog.Builder(this,
                getString(R.string.tips),
                getString(R.string.feedbackSuccsse),
                CustomDialog.DIALOG_TYPE.SINGLE_BTN, R.style.CustomDialog);
        builder.setPositiveBtnText(getString(R.string.complete)).setBtnClickListener((dialogInterface, i) -> finish());
        customDialog = builder.create();
        customDialog.show();
    }
    private PolicyM model;
    @Override
    public void onPolicy(PolicyM model) {
        this.model = model;
    }

    @Override
    public void onUploadSuccess(String paths) {
        String content = contentTxt.getText().toString();
        String v = EmojiParser.parseToAliases(content);
        String p = phone.getText().toString();
        presenter.commit(p, v, paths);
        TC.onEvent(this, "set_feedback_submit");
        commit.setEnabled(false);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog(this);
        dialog.setMessage("正在提交反馈信息...");
        dialog.show();
    }

    @Override
    public void onUploadFail(String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The upload path never disabled the commit button, so the user can tap it again to retry.
        ToastUtil.showToast(msg);
    }

    @Override
    public void onPolicyFail(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onFail(String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        commit.setEnabled(true);
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)return;
        Uri uri = null;
        switch (requestCode) {
            // photo taken with the camera
            case 234:
                // Rebuilds the camera file path from initName, so initName must not change between
                // showing the dialog and this result.
                uri = Uri.fromFile(new File(getExternalCacheDir(),initName + ".jpg"));
                break;
            // photo picked from the gallery
            case 235:
                uri = data.getData();
                break;
        }
        if (uri != null) {
            if (imgM == null) {
                ImgM entity = new ImgM();
                entity.setUri(uri);
                // Inserting at size - 1 keeps the add tile last: [A, +] becomes [A, B, +].
                list.add(list.size() - 1, entity);
                adapter.setNewData(list);
            } else {
                // Replacing changes the existing item in place, so the list size and the add tile
                // stay the same.
                imgM.setUri(uri);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
