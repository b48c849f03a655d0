/*
 * Password login screen: the user types a phone number and password, and each edit restyles the
 * login button and clears that field's hint. Submitting runs in two steps: login() fills the
 * shared LoginM and asks the presenter for a temporary token, and the presenter's onTempToken
 * callback sends that same model as the real login request. On success the returned login info and
 * credentials are saved, the main page opens and App is asked to finish activities. presenterLogin
 * must be injected and attached in onCreateFinished before any key listener or click handler can
 * use it.
 */
package com.telnetia.simoo.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.app.App;
import com.telnetia.simoo.app.TC;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.request.LoginM;
import com.telnetia.simoo.model.response.LoginInfoM;
import com.telnetia.simoo.model.response.TempM;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class LoginActivity extends BaseActivity implements Contract.ViewLogin {
    @ViewInject(R.id.phone)
    EditText phone;
    @ViewInject(R.id.pwd)
    EditText pwd;
    @ViewInject(R.id.clearInput)
    ImageView clearInput;
    @ViewInject(R.id.login)
    TextView login;
    @ViewInject(R.id.hintPhone)
    TextView hintPhone;
    @ViewInject(R.id.hintPwd)
    TextView hintPwd;
    private String phoneNum;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Optional prefill number passed by the launching page; it may be null, which is why
        // onCreateFinished checks it with TextUtils.isEmpty before showing it.
        phoneNum = extras.getString("phone");
    }

    @Inject
    Contract.PresenterLogin presenterLogin;

    @Override
    protected void onCreateFinished() {
        // presenterLogin stays null until this injection runs, so it must come before attachUi and
        // before any listener is registered.
        ComponentFactory.getActivityComponent().inject(this);
        presenterLogin.attachUi(this);
        if (!TextUtils.isEmpty(phoneNum)) {
            phone.setText(phoneNum);
        }

        // Only an Enter key-down hands the field to the presenter, so the key-up of the same press
        // is ignored. Returning false leaves the event to the default handling.
        phone.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                presenterLogin.editTextEdit(LoginActivity.this, phone);
            }
            return false;
        });
        pwd.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                presenterLogin.editTextEdit(LoginActivity.this, pwd);
            }
            return false;
        });
        phone.addTextChangedListener(listener);
        pwd.addTextChangedListener(pwdListener);
        TC.onEvent(this, "login_page");
    }

    @Override
    protected int onPage() {
        return R.string.login;
    }

    /**
     * Any edit clears the phone hint that checkData set. The clear icon is shown only while the
     * field has text, and the button style is recomputed.
     */
    private TextWatcher listener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            hintPhone.setText("");
            if (phone.getText().length() > 0) {
                clearInput.setVisibility(View.VISIBLE);
            } else {
                clearInput.setVisibility(View.GONE);
            }
            reLayouBtn();
        }
    };
    private TextWatcher pwdListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            hintPwd.setText("");
            reLayouBtn();
        }
    };

    /**
     * Changes only the look of the button and never enables or disables it. The button is lit only
     * when the phone field has exactly 11 characters and the password at least 2; with 10 digits
     * and any password it stays grey.
     */
    void reLayouBtn() {
        if (phone.getText().length() == 11
                && pwd.getText().length() > 1) {
            login.setTextColor(getResources().getColor(R.color.text_dark, null));
            login.setBackgroundResource(R.drawable.y_light);
        } else {
            login.setTextColor(getResources().getColor(android.R.color.darker_gray, null));
            login.setBackgroundResource(R.drawable.y_drak);
        }
    }

    /**
     * Checks the rules in order and stops at the first one that fails, setting that field's hint.
     * With "2345678901" (10 characters) the second rule fails. A one-character password passes
     * here, even though reLayouBtn keeps the button grey for it.
     */
    private boolean checkData() {
        if (phone.getText().length() == 0) {
            hintPhone.setText("请先输入手机号");
            return false;
        }
        if (phone.getText().length() != 11
                || phone.getText().charAt(0) != '1') {
            hintPhone.setText("请输入正确的手机号");
            return false;
        }
        if (pwd.getText().length() == 0) {
            hintPwd.setText("请先输入密码");
            return false;
        }
        return true;
    }

    Handler handler = new Handler();
    /**
     * One model is reused across submissions: login() fills it, and onTempToken sends it later, so
     * it holds the values from the latest tap.
     */
    LoginM model = new LoginM();

    @Event(R.id.login)
    private void login(View v) {
        hideSoftInput();
        if (!checkData()) {
            return;
        }
        // The button is disabled for 500 ms so that repeated taps cannot start overlapping token
        // requests.
        v.setEnabled(false);
        handler.postDelayed(() -> v.setEnabled(true), 500);
        model.setPassword(pwd.getText().toString());
        model.setUid(phone.getText().toString());
        TC.onEvent(this, "login_submit");
        // Starts only the first step; the login request itself goes out when the presenter calls
        // onTempToken.
        presenterLogin.getTokenKey();
        loading();
    }

    @Event(R.id.clearInput)
    private void onClear(View view) {
        phone.setText("");
    }

    @Event(R.id.d_code)
    private void gotoCodeLogin(View view) {
        PageNavigatorManager.getPageNavigator().gotoCodeLogin(this, phone.getText().toString());
    }

    @Event(R.id.yonghu)
    private void gotoYonghu(View view) {
        PageNavigatorManager.getPageNavigator().loadWebUrl(this, null, "http://203.0.113.10:8188/protocol?tabs=userAgreement&RH=58d6ade0");
    }

    @Event(R.id.yinsi)
    private void gotoYinsi(View view) {
        PageNavigatorManager.getPageNavigator().loadWebUrl(this, null, "http://203.0.113.10:8188/protocol?tabs=privacyPolicy&RH=58d6ade0");
    }

    @Override
    public void onTempToken(TempM m) {
        // The TempM argument is not read; the request uses the model filled in login().
        presenterLogin.login(model);
    }

    @Override
    public void loginSuccess(LoginInfoM d) {
        loadEnd();
        TC.onEvent(this, "login_submit_suc");

        // A null response skips saving but still opens the main page.
        if (d != null) {
            DB.saveLoginInfo(d);
            String jwn = d.getJwt();
            SP.saveStringData("Authorization", jwn);
            String uid = d.getUid();
            SP.saveStringData("uid", uid);
            SP.saveStringData("TOKEN", d.getAccessToken());
            SP.saveStringData("UPLOAD_URL", d.getUploadUrl());
        }
        PageNavigatorManager.getPageNavigator().gotoMain(this);
        App.sInstance.finishAllFinalActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the loading indicator when the screen stops, so it does not stay up while a request
        // is still pending.
        loadEnd();
    }

    @Override
    public void onFail(String msg) {
        loadEnd();
        // The toast is posted to the UI thread, whatever thread the presenter calls back on.
        runOnUiThread(() -> ToastUtil.showToast(msg));
    }

    @Override
    public void loginFailed(String error) {
        loadEnd();
        runOnUiThread(() -> ToastUtil.showToast(error));
        TC.onEvent(this, "login_submit_fail", error);
        // Re-enables the button at once instead of waiting for the 500 ms delay started in
        // login().
        login.setEnabled(true);
    }
}
