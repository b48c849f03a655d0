/*
 * Profile tab showing the user's name, phone, verification state and two task counts. getData runs
 * on resume and whenever the fragment becomes visible to the user, and asks presenterMine for
 * data; the presenter answers through onData, which keeps the response in m and fills the views.
 * The navigation handlers build web page parameters from m and from values stored under "uid",
 * "Authorization" and "TOKEN". Injection and attachUi happen in onCreateFinished, before any
 * handler can call the presenter.
 */
package com.telnetia.simoo.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseFragment;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.response.MineM;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MineFragment extends BaseFragment implements Contract.ViewMine {
    private Context context;
    @ViewInject(R.id.name)
    TextView name;
    @ViewInject(R.id.phone)
    TextView phone;
    @ViewInject(R.id.action)
    TextView action;
    @ViewInject(R.id.v3)
    TextView v3;
    @ViewInject(R.id.v6)
    TextView v6;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onCreateFinished() {
        // Captured once here; gotoSet and gotoUserInfo navigate with this context.
        context = getActivity();
        ComponentFactory.getActivityComponent().inject(this);
        presenterMine.attachUi(this);
    }

    @Event(R.id.iBuild)
    private void gotoIBuildActivity(View v) {
        // Each parameter falls back to "" when its key was never saved, so the page is still
        // opened, with empty values.
        PageNavigatorManager.getPageNavigator().loadWebUrl(getActivity(), getString(R.string.addTask), "http://203.0.113.10:8188/myCreate?uid=" + SP.getStringData("uid", "") + "&token=" + SP.getStringData("Authorization", "") + "&uploadPhotoToken=" + SP.getStringData("TOKEN", ""));
    }

    @Event(R.id.doneTask)
    private void gotoDoneTask(View v) {
        PageNavigatorManager.getPageNavigator().gotoDoneTask(getActivity());
    }

    // 切换fragment时数据刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the fragment is attached, so data is only requested once an
        // activity exists.
        if (isVisibleToUser && getActivity() != null) {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        presenterMine.get();
    }

    @Inject
    Contract.PresenterMine presenterMine;
    @Inject
    Contract.PresenterVersion presenter;
    private MineM m;

    @Event(R.id.set)
    private void gotoSet(View view) {
        // Passes null until onData has stored a response; otherwise it passes m's string form with
        // the token appended.
        PageNavigatorManager.getPageNavigator().gotoSet(context, m == null ? null : m.toString() + "&token=" + SP.getStringData("Authorization", ""));
    }

    @Event(R.id.helpAndFeedback)
    private void gotoHelpAndFeedback(View view) {
        PageNavigatorManager.getPageNavigator().gotoHelp(getActivity());
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.showToast(msg);

    }

    @Override
    public void onData(MineM m) {
        // m is stored even when the user data is missing, so gotoSet can get a non-null value
        // while the views keep their old text.
        this.m = m;
        if (m == null || m.getData() == null || m.getData().getUser() == null)
            return;
        MineM.Data.User u = m.getData().getUser();
        name.setText(u.getUsername());
        phone.setText(u.getPhone());
        // A review status of exactly 1 counts as verified: the action text is greyed and its click
        // handler removed. Any other value shows the prompt and routes clicks to gotoUserInfo.
        if (1 == u.getReviewStatus()) {
            action.setText("已认证");
            name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.auth, 0);
            action.setTextColor(getResources().getColor(R.color.text_light, null));
            action.setBackground(null);
            action.setOnClickListener(null);
        } else {
            action.setText("去补充资料");
            name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.un_auth, 0);
            action.setBackground(getResources().getDrawable(R.drawable.y_t_b_l_s));
            action.setOnClickListener(this::gotoUserInfo);
        }
        v3.setText(String.valueOf(m.getData().getTaskActivityCount()));
        v6.setText(String.valueOf(m.getData().getEndTaskCount()));
    }

    final void gotoUserInfo(View view) {
        // This handler is only set in onData after the null checks pass, so m is non-null whenever
        // it runs.
        PageNavigatorManager.getPageNavigator().loadWebUrl(context, null, "http://203.0.113.10:8188/userInfo" + m.toString() + "&token=" + SP.getStringData("Authorization", ""));
    }
}
