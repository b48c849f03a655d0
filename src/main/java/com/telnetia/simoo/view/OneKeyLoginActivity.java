/*
 * One-tap login screen that shows the phone number passed in by the launching page. Submitting
 * sends the displayed number straight to the presenter, with no field validation and no
 * temporary-token step. The presenter answers through loginSuccess, onFail or noAccount. On
 * success the credentials are saved, the main page opens and this screen finishes. Switching to
 * code or password login passes the number on and also finishes this screen.
 */
package com.telnetia.simoo.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.app.TC;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.response.LoginInfoM;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class OneKeyLoginActivity extends BaseActivity implements Contract.ViewOneKeyLogin {
    @ViewInject(R.id.phone)
    TextView phone;
    @ViewInject(R.id.phone1)
    TextView phone1;
    @ViewInject(R.id.phone2)
    TextView phone2;
    @ViewInject(R.id.phoneView)
    View phoneView;
    @ViewInject(R.id.login)
    TextView login;
    private String phoneNum;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_one_key_login;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        phoneNum = extras.getString("phone");
    }

    @Inject
    Contract.PresenterOneKeyLogin presenterLogin;

    @Override
    protected void onCreateFinished() {
        ComponentFactory.getActivityComponent().inject(this);
        presenterLogin.attachUi(this);
        // Shown without an empty check, unlike LoginActivity's prefill.
        phone.setText(phoneNum);

        TC.onEvent(this, "login_page");
    }

    @Override
    protected int onPage() {
        return R.string.login;
    }

    @Event(R.id.login)
    private void login(View view) {
        // The request uses the number currently shown, which came only from the bundle extra.
        presenterLogin.login(phone.getText().toString());
        TC.onEvent(this, "login_submit");
        loading("");
    }

    @Event(R.id.d_code)
    private void gotoCodeLogin(View view) {
        PageNavigatorManager.getPageNavigator().gotoCodeLogin(this, phone.getText().toString());
        this.finish();
    }

    @Event(R.id.d_pwd)
    private void gotoPwdLogin(View view) {
        PageNavigatorManager.getPageNavigator().gotoPhoneLogin(this, phone.getText().toString());
        this.finish();
    }


    @Event(R.id.yinsi)
    private void gotoYinsi(View view) {
        PageNavigatorManager.getPageNavigator().loadWebUrl(this, null, "http://203.0.113.10:8188/protocol?tabs=privacyPolicy&RH=58d6ade0");
    }

    @Override
    public void loginSuccess(LoginInfoM d) {
        TC.onEvent(this, "login_submit_suc");

        // A null response skips saving but still moves on to the main page.
        if (d != null) {
            DB.saveLoginInfo(d);
            String jwn = d.getJwt();
            SP.saveStringData("Authorization", jwn);
            String uid = d.getUid();
            SP.saveStringData("uid", uid);
            SP.saveStringData("TOKEN", d.getAccessToken());
            SP.saveStringData("UPLOAD_URL", d.getUploadUrl());
        }
        loadEnd();
        PageNavigatorManager.getPageNavigator().gotoMain(this);
        // Finishes only this activity, whereas LoginActivity asks App to finish activities.
        this.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        loadEnd();
    }


    @Override
    public void onFail(String error) {
        loadEnd();
        runOnUiThread(() -> ToastUtil.showToast(error));
        TC.onEvent(this, "login_submit_fail", error);
    }

    @Override
    public void noAccount(String error) {
        // No loadEnd call here, because finishing the screen triggers onStop, which ends the
        // loading indicator.
        ToastUtil.showToast(error);
        PageNavigatorManager.getPageNavigator().gotoCodeLogin(this, phone.getText().toString());
        this.finish();
    }
}
