package com.telnetia.simoo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.widget.SendVerifyCodeText;
import com.telnetia.simoo.view.CodeLoginActivity;
import com.telnetia.simoo.view.LauncherActivity;
import com.telnetia.simoo.view.LoginActivity;
import com.telnetia.simoo.view.MainActivity;
import com.telnetia.simoo.view.OneKeyLoginActivity;
import com.telnetia.simoo.view.SetActivity;
import com.telnetia.simoo.view.SetPwdActivity;
import com.telnetia.simoo.view.UpdatePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J02–J06: one-key, SMS-code and password login, setting and changing the password, and their errors. */
public class LoginTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap; xUtils drops a tap that comes within 300 ms (wall clock) of the one before. */
    private static void click(Activity a, int id) throws InterruptedException {
        Thread.sleep(310);
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the answer to reach the screen, then gives the screen it opened (or null). */
    private static Intent next(Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    private static Intent intent(Class<? extends Activity> c, String phone) {
        return new Intent(app(), c).putExtra("phone", phone);
    }

    private static void assertScreen(Class<?> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    private static void assertSession(String uid) {
        assertEquals(uid, SP.getStringData("uid", ""));
        assertTrue(SP.getStringData("Authorization", "").startsWith("jwt-"));
        assertTrue(SP.getStringData("TOKEN", "").startsWith("at-"));
        assertEquals(server.base() + "/upload", SP.getStringData("UPLOAD_URL", ""));
    }

    /** Sends a code on the code-login screen and gives the code the stand-in's console shows. */
    private static String sendCode(CodeLoginActivity a, String phone) throws InterruptedException {
        type(a, R.id.phone, phone);
        server.smsCodes.remove(phone);
        click(a, R.id.sendCode);
        waitFor(() -> server.smsCodes.containsKey(phone) && "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return server.smsCodes.get(phone);
    }

    /** A user in the stand-in, as its seed has them. */
    private static JsonObject user(String uid, String pwd) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("username", uid);
        u.addProperty("reviewStatus", 0);
        u.addProperty("tableId", server.users.size() + 1);
        u.addProperty("newUser", 0);
        if (pwd != null) u.addProperty("password", pwd);
        server.users.put(uid, u);
        return u;
    }

    private static String passwordOf(String uid) {
        JsonObject u = server.users.get(uid);
        return u.has("password") ? u.get("password").getAsString() : null;
    }

    @Test
    public void oneKeyLoginStoresTheSessionAndOpensMain() throws Exception {
        OneKeyLoginActivity a = open(intent(OneKeyLoginActivity.class, "13800000001"));
        assertEquals("13800000001", text(a, R.id.phone));
        click(a, R.id.login);
        assertScreen(MainActivity.class, next(a));
        assertSession("13800000001");
    }

    @Test
    public void oneKeyLoginOfAnUnregisteredNumberGoesToCodeLogin() throws Exception {
        OneKeyLoginActivity a = open(intent(OneKeyLoginActivity.class, "13900000077"));
        click(a, R.id.login);
        assertScreen(CodeLoginActivity.class, next(a));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals("", SP.getStringData("uid", ""));
    }

    @Test
    public void codeLoginOfANewUserCountsDownAndGoesOnToSetAPassword() throws Exception {
        CodeLoginActivity a = open(new Intent(app(), CodeLoginActivity.class));
        String code = sendCode(a, "13900000011");
        SendVerifyCodeText button = a.findViewById(R.id.sendCode);
        waitFor(() -> button.getText().toString().endsWith("秒后重新获取"));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().matches("[1-5][0-9]秒后重新获取"));
        button.resetSend();

        type(a, R.id.code, code);
        click(a, R.id.login);
        Intent setPwd = next(a);
        assertScreen(SetPwdActivity.class, setPwd);
        assertEquals("13900000011", setPwd.getStringExtra("phone"));
        assertSession("13900000011");
        assertTrue(a.isFinishing());
    }

    @Test
    public void passwordLoginSendsTheEncryptedPasswordAndOpensMain() throws Exception {
        LoginActivity a = open(intent(LoginActivity.class, "13800000002"));
        assertEquals("13800000002", text(a, R.id.phone));
        type(a, R.id.pwd, "654321");
        click(a, R.id.login);
        assertScreen(MainActivity.class, next(a));
        assertSession("13800000002");
    }

    @Test
    public void newUserSetsAPasswordThenMainOpens() throws Exception {
        user("13900000022", null).addProperty("newUser", 1);
        SetPwdActivity a = open(intent(SetPwdActivity.class, "13900000022"));
        type(a, R.id.pwd, "secret7");
        type(a, R.id.confirmPwd, "secret7");
        assertTrue(a.findViewById(R.id.complete).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ok).getVisibility());
        click(a, R.id.complete);
        assertScreen(MainActivity.class, next(a));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("secret7", passwordOf("13900000022"));
    }

    @Test
    public void changingThePasswordLogsOutToTheLogin() throws Exception {
        user("13800000003", "old-pwd");
        session("13800000003");
        UpdatePasswordActivity a = open(new Intent(app(), UpdatePasswordActivity.class));
        type(a, R.id.et_oldPwd, "old-pwd");
        type(a, R.id.et_newPwd, "new-pwd");
        type(a, R.id.et_okPwd, "new-pwd");
        click(a, R.id.btn_commit);
        assertScreen(CodeLoginActivity.class, next(a));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new-pwd", passwordOf("13800000003"));
        assertEquals("", SP.getStringData("Authorization", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordsShowTheServersMessageAndStay() throws Exception {
        LoginActivity a = open(intent(LoginActivity.class, "13800000002"));
        type(a, R.id.pwd, "wrong-1");
        click(a, R.id.login);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(a));

        session("13800000002");
        UpdatePasswordActivity u = open(new Intent(app(), UpdatePasswordActivity.class));
        type(u, R.id.et_oldPwd, "wrong-1");
        type(u, R.id.et_newPwd, "new-pwd");
        type(u, R.id.et_okPwd, "new-pwd");
        click(u, R.id.btn_commit);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(u));
        assertEquals("654321", passwordOf("13800000002"));
    }

    @Test
    public void wrongAndExpiredCodesAreRefused() throws Exception {
        CodeLoginActivity a = open(new Intent(app(), CodeLoginActivity.class));
        String code = sendCode(a, "13800000002");
        ((SendVerifyCodeText) a.findViewById(R.id.sendCode)).resetSend();
        type(a, R.id.code, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(a, R.id.code, "12345");
        click(a, R.id.login);
        assertEquals("请输入正确的验证码", text(a, R.id.hintCode));

        long valid = server.codeValidMillis;
        server.codeValidMillis = -1;
        try {
            type(a, R.id.code, code);
            idle(600);
            click(a, R.id.login);
            waitFor(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("验证码已过期", ShadowToast.getTextOfLatestToast());
        } finally {
            server.codeValidMillis = valid;
        }
        assertNull(nextStarted(a));
        assertEquals("", SP.getStringData("uid", ""));
    }

    @Test
    public void emptyOrShortPhoneNumbersAreNotSent() throws Exception {
        CodeLoginActivity a = open(new Intent(app(), CodeLoginActivity.class));
        click(a, R.id.sendCode);
        assertEquals("请先输入手机号", text(a, R.id.hintPhone));
        type(a, R.id.phone, "1380000");
        click(a, R.id.sendCode);
        assertEquals("请输入正确的手机号", text(a, R.id.hintPhone));
        idle(1000);
        assertNull(ShadowToast.getTextOfLatestToast());

        LoginActivity l = open(intent(LoginActivity.class, ""));
        type(l, R.id.pwd, "123456");
        click(l, R.id.login);
        assertEquals("请先输入手机号", text(l, R.id.hintPhone));
        type(l, R.id.phone, "2380000000");
        click(l, R.id.login);
        assertEquals("请输入正确的手机号", text(l, R.id.hintPhone));
        idle(1000);
        assertNull(nextStarted(l));
    }

    @Test
    public void mismatchedNewPasswordsCannotBeSent() throws Exception {
        SetPwdActivity s = open(intent(SetPwdActivity.class, "13800000002"));
        type(s, R.id.pwd, "abcdef");
        type(s, R.id.confirmPwd, "abcdeg");
        assertEquals(a(R.string.pwdHint), text(s, R.id.hint));
        assertFalse(s.findViewById(R.id.complete).isEnabled());

        session("13800000002");
        UpdatePasswordActivity u = open(new Intent(app(), UpdatePasswordActivity.class));
        type(u, R.id.et_oldPwd, "654321");
        type(u, R.id.et_newPwd, "abcdef");
        type(u, R.id.et_okPwd, "abcdeg");
        assertEquals(a(R.string.pwdHint), text(u, R.id.hint));
        assertFalse(u.findViewById(R.id.btn_commit).isEnabled());
        type(u, R.id.et_okPwd, "abcdef");
        assertEquals("", text(u, R.id.hint));
        assertTrue(u.findViewById(R.id.btn_commit).isEnabled());
    }

    private static String a(int string) {
        return app().getString(string);
    }

    /** The whole path from the start: code login as a new user, set a password, log out, log in with it,
     *  change it and log in with the new one. */
    @Test
    public void newUserFromTheStartToAChangedPassword() throws Exception {
        grantPermissions();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.onWindowFocusChanged(true);
        idle(5000);
        CodeLoginActivity code = open(next(launcher));
        type(code, R.id.code, sendCode(code, "13900000033"));
        click(code, R.id.login);
        SetPwdActivity set = open(next(code));
        type(set, R.id.pwd, "first-1");
        type(set, R.id.confirmPwd, "first-1");
        click(set, R.id.complete);
        Intent login = logout(open(next(set)));

        SetActivity settings = settings(open(login(login, "13900000033", "first-1")));
        click(settings, R.id.setName);
        UpdatePasswordActivity change = open(nextStarted(settings));
        type(change, R.id.et_oldPwd, "first-1");
        type(change, R.id.et_newPwd, "second-2");
        type(change, R.id.et_okPwd, "second-2");
        click(change, R.id.btn_commit);
        login(next(change), "13900000033", "second-2");
    }

    private static SetActivity settings(MainActivity main) throws Exception {
        click(main, R.id.tabMine);
        idle(100);
        click(main, R.id.set);
        return open(nextStarted(main));
    }

    /** Logs out from the settings; gives the login screen it opens. */
    private static Intent logout(MainActivity main) throws Exception {
        SetActivity settings = settings(main);
        click(settings, R.id.logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("", SP.getStringData("uid", ""));
        return nextStarted(settings);
    }

    /** From the code login (the login without a SIM number) on to the password login; gives the screen it opens. */
    private static Intent login(Intent codeLogin, String phone, String pwd) throws Exception {
        assertScreen(CodeLoginActivity.class, codeLogin);
        CodeLoginActivity code = open(codeLogin);
        click(code, R.id.gotoLogin);
        LoginActivity login = open(nextStarted(code));
        type(login, R.id.phone, phone);
        type(login, R.id.pwd, pwd);
        click(login, R.id.login);
        Intent main = next(login);
        assertScreen(MainActivity.class, main);
        assertSession(phone);
        return main;
    }
}
