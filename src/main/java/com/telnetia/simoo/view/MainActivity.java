/*
 * Hosts the two tab fragments in one container and switches between them by hiding one and showing
 * the other, so each keeps its view and state. On creation it injects its presenters, reuses or
 * adds the fragments, and starts the token and version requests, ignoring their failures. An
 * update dialog appears only when the version data carries a download URL, and confirming it
 * starts DownAPKService with that URL.
 */
package com.telnetia.simoo.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.widget.VersionUpDialog;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.VersionM;
import com.telnetia.simoo.service.DownAPKService;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 主页：工作台(IndexFragment)与我的(MineFragment)两个标签。打开时检查版本、取文件中心 token、上报打开。
 */
public class MainActivity extends BaseActivity {
    @Inject
    Contract.PresenterMain presenterMain;
    @Inject
    Contract.ModelVersion modelVersion;
    @Inject
    Contract.PresenterGetSaasToken saasToken;

    @ViewInject(R.id.tabIndex)
    TextView tabIndex;
    @ViewInject(R.id.tabMine)
    TextView tabMine;

    private IndexFragment indexFragment;
    private MineFragment mineFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    protected void onCreateFinished() {
        ComponentFactory.getActivityComponent().inject(this);
        // When the activity is recreated, the fragment manager already holds both fragments under
        // these tags; reusing them avoids adding duplicates over the restored ones.
        indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag("index");
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");
        if (indexFragment == null || mineFragment == null) {
            indexFragment = new IndexFragment();
            mineFragment = new MineFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, indexFragment, "index")
                    .add(R.id.container, mineFragment, "mine")
                    .hide(mineFragment)
                    .commit();
        }
        // The tab highlight follows the fragments' hidden state, so a restored Mine tab stays
        // selected.
        tabIndex.setSelected(!indexFragment.isHidden());
        tabMine.setSelected(indexFragment.isHidden());

        presenterMain.mainOpen();
        // The token is saved under SAAS_TOKEN only for a non-null reply with code 200; any other
        // reply or a failure leaves the stored value unchanged.
        saasToken.getSaasToken(token -> {
            if (token != null && token.getCode() == 200) {
                SP.saveStringData("SAAS_TOKEN", token.getData());
            }
        }, msg -> {
        });
        modelVersion.getData(this::onVersion, msg -> {
        });
    }

    @Event(R.id.tabIndex)
    private void showIndex(View view) {
        showTab(indexFragment, mineFragment);
        tabIndex.setSelected(true);
        tabMine.setSelected(false);
    }

    @Event(R.id.tabMine)
    private void showMine(View view) {
        showTab(mineFragment, indexFragment);
        tabIndex.setSelected(false);
        tabMine.setSelected(true);
    }

    private void showTab(Fragment show, Fragment hide) {
        // Hide and show run in a single transaction, so both fragments stay added and neither
        // loses its view.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.hide(hide).show(show).commit();
        // MineFragment refreshes its data when it becomes visible
        show.setUserVisibleHint(true);
    }

    /**
     * 有新版本(应答带下载地址)时提示升级，确认后由 DownAPKService 下载安装
     */
    void onVersion(VersionM m) {
        // Does nothing for null data, for data without a URL, or for a reply that arrives after
        // the activity began finishing.
        if (m == null || TextUtils.isEmpty(m.getUrl()) || isFinishing())
            return;
        new VersionUpDialog.Builder(this, m.getVersionName(), m.getContent(),
                VersionUpDialog.DIALOG_TYPE.DOUBLE_BTN, R.style.CustomDialog)
                .setBtnClickListener((dialog, which) -> {
                    // Any button closes the dialog, but only the positive one starts the download
                    // with the URL.
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        startService(new Intent(this, DownAPKService.class)
                                .putExtra(DownAPKService.EXTRA_URL_KEY, m.getUrl()));
                    }
                })
                .create()
                .show();
    }
}
