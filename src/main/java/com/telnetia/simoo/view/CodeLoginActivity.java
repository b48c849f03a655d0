/*
 * Logs in with a phone number and a six-character SMS code through an injected presenter, which
 * reports back through the onSuccess and onFail callbacks. Text watchers on both fields clear the
 * hints and restyle the send-code and login buttons as the input changes. The click handlers
 * validate the input, hide the keyboard, send a request model to the presenter, record an event
 * with TC and show the loading state. A successful code send starts the resend countdown. A
 * successful login stores the returned credentials and routes new users to password setup and
 * everyone else to the main page.
 */
package com.telnetia.simoo.view;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.telnetia.simoo.common.widget.SendVerifyCodeText;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.request.CodeLoginM;
import com.telnetia.simoo.model.request.LoginSendCodeM;
import com.telnetia.simoo.model.response.LoginInfoM;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CodeLoginActivity extends BaseActivity implements Contract.ViewCodeLogin, SendVerifyCodeText.ResetListener {
    @ViewInject(R.id.phone)
    EditText phone;
    @ViewInject(R.id.clearInput)
    ImageView clearInput;
    @ViewInject(R.id.login)
    TextView login;
    @ViewInject(R.id.code)
    EditText code;
    @ViewInject(R.id.sendCode)
    SendVerifyCodeText sendCode;
    @ViewInject(R.id.hintPhone)
    TextView hintPhone;
    @ViewInject(R.id.hintCode)
    TextView hintCode;

    Handler handler = new Handler();

    /**
     * On every phone edit this watcher clears the phone hint and restyles both buttons. At exactly
     * 11 characters it runs checkPhone, so a wrong number shows its hint at once. The clear icon
     * is visible only while the field has text.
     */
    private TextWatcher listener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            hintPhone.setText("");
            reLayouCodeBtn();
            reLayouBtn();

            if (phone.length() > 0) {
                if(phone.length()==11){
                    checkPhone();
                }
                clearInput.setVisibility(View.VISIBLE);
            } else {
                clearInput.setVisibility(View.GONE);
            }

        }
    };
    private TextWatcher listenerCode = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            hintCode.setText("");
            reLayouBtn();
        }
    };

    @Inject
    Contract.PresenterCodeLogin presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void onCreateFinished() {
        ComponentFactory.getActivityComponent().inject(this);

        presenter.attachUi(this);

        // Prefills the phone field with the stored "uid" value. This runs before the watchers are
        // attached, so it triggers no validation or restyling.
        String u = SP.getStringData("uid","");
        if(!TextUtils.isEmpty(u)){
            phone.setText(u);
        }
        phone.addTextChangedListener(listener);
        code.addTextChangedListener(listenerCode);
        sendCode.setResetListener(this);

        TC.onEvent(this, "forget_password_page");
    }

    @Override
    protected int onPage() {
        return R.string.codeLogin;
    }

    @Event(R.id.clearInput)
    private void onClear(View view){
        phone.setText("");
    }

    @Event(R.id.yonghu)
    private void gotoYonghu(View view){
        PageNavigatorManager.getPageNavigator().loadWebUrl(this, null, "http://203.0.113.10:8188/protocol?tabs=userAgreement&RH=58d6ade0");
    }
    @Event(R.id.yinsi)
    private void gotoYinsi(View view){
        PageNavigatorManager.getPageNavigator().loadWebUrl(this, null, "http://203.0.113.10:8188/protocol?tabs=privacyPolicy&RH=58d6ade0");
    }

    /**
     * A number passes only when it has exactly 11 characters and starts with '1'. For example, an
     * 11-character entry starting with '2', or any 10-character entry, shows the format hint
     * instead.
     */
    boolean checkPhone(){
        if(phone.getText().length() == 0){
            hintPhone.setText("请先输入手机号");
            return false;
        }else if(phone.getText().length()!=11 || phone.getText().charAt(0)!='1'){
            hintPhone.setText("请输入正确的手机号");
            return false;
        }

        return true;
    }

    /**
     * Only the length is checked: any 6 characters pass, while 5 or 7 characters show the format
     * hint.
     */
    boolean checkCode(){
        if(code.getText().length() == 0){
            hintCode.setText("请先输入验证码");
            return false;
        }else if(code.getText().length()!=6){
            hintCode.setText("请输入正确的验证码");
            return false;
        }

        return true;
    }

    /**
     * Highlights the login button when the phone has 11 characters and the code has 6. Unlike
     * checkPhone, it does not test for a leading '1'.
     */
    void reLayouBtn(){
        if(phone.getText().length()==11 && code.getText().length()==6){
            login.setTextColor(getResources().getColor(R.color.text_dark, null));
            login.setBackgroundResource(R.drawable.y_light);
        }else{
            login.setTextColor(getResources().getColor(android.R.color.darker_gray,null));
            login.setBackgroundResource(R.drawable.y_drak);
        }
    }

    /**
     * Restyles the send-code button only while its text equals the literal compared here; with any
     * other text the style is left as it is. resetSend calls this method again.
     */
    void reLayouCodeBtn(){
        if("获取验证码".equals(sendCode.getText().toString())){
            if(phone.getText().length()==11 && phone.getText().charAt(0)=='1'){
                sendCode.setTextColor(getResources().getColor(R.color.text, null));
                sendCode.setBackgroundResource(R.drawable.yj_t_b_w_s);
            }else{
                sendCode.setTextColor(getResources().getColor(android.R.color.darker_gray,null));
                sendCode.setBackgroundResource(R.drawable.yj_t_b_g_s);
            }
        }
    }

    @Event(R.id.sendCode)
    private void sendCode(View v){
        if(!checkPhone()){
            return;
        }

        hideSoftInput();

        LoginSendCodeM m = new LoginSendCodeM();
        m.setUid(phone.getText().toString());

        presenter.sendCode(m);

        TC.onEvent(this, "forget_password_verify_code");

        loading();
    }

    @Event(R.id.login)
    private void login(View v){
        if(!checkPhone()){
            return;
        }
        if(!checkCode()){
            return;
        }

        // Disables the tapped button for 500 ms so repeated taps in that window are ignored; the
        // handler re-enables it on the main thread.
        v.setEnabled(false);
        handler.postDelayed(()->v.setEnabled(true), 500);

        hideSoftInput();

        CodeLoginM m = new CodeLoginM();
        m.setCode(code.getText().toString());
        m.setUid(phone.getText().toString());

        presenter.login(m
        );

        TC.onEvent(this, "forget_password_submit");

        loading();
    }

    @Override
    public void onSuccess(String s) {
        ToastUtil.showToast(s);

        sendCode.startTimer();
        loadEnd();

        sendCode.setTextColor(getResources().getColor(android.R.color.darker_gray,null));
        sendCode.setBackgroundResource(R.drawable.yj_t_b_g_s);
    }

    @Override
    public void onSuccess(LoginInfoM data) {
        TC.onEvent(this, "login_submit_suc");

        loadEnd();
        if (data != null) {
            if(1 == data.getNewUser()) {
                DB.saveLoginInfo(data);
                String jwt1 = data.getJwt();
                SP.saveStringData("Authorization", jwt1);
                String uid = data.getUid();
                SP.saveStringData("uid", uid);
                SP.saveStringData("TOKEN", data.getAccessToken());
                SP.saveStringData("UPLOAD_URL", data.getUploadUrl());
                PageNavigatorManager.getPageNavigator().gotoSetPwd(this, phone.getText().toString());
            } else {
                DB.saveLoginInfo(data);
                String jwt = data.getJwt();
                SP.saveStringData("Authorization", jwt);
                String uid = data.getUid();
                SP.saveStringData("uid", uid);
                SP.saveStringData("TOKEN", data.getAccessToken());
                SP.saveStringData("UPLOAD_URL", data.getUploadUrl());
                PageNavigatorManager.getPageNavigator().gotoMain(this);
            }
        }
        loadEnd();
        App.sInstance.finishAllFinalActivity();
    }

    @Override
    public void onFail(String s) {
        ToastUtil.showToast(s);

        TC.onEvent(this, "forget_password_submit_fail", s);

        loadEnd();
    }

    @Event(R.id.gotoLogin)
    private void gotoLogin(View v){
        // Opens the password login page with the number typed so far.
        PageNavigatorManager.getPageNavigator().gotoPhoneLogin(this, phone.getText().toString());
    }

    @Override
    public void resetSend() {
        reLayouCodeBtn();
    }
}
