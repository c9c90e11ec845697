/*
 * Drives the login, registration, forgotten-password, change-password and user-centre screens
 * against the ApiServer that AppTest starts for each test. Forms are filled with setText, which
 * runs the screens' text watchers as typing would, and network answers are awaited with until.
 * Results are checked at the server (lastBody, passwordOf, codeFor), in SPUtils where the token
 * and phone are stored, and in the intents and result codes the activities leave behind.
 */
package cn.com.symerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.com.symerio.activity.AboutActivity;
import cn.com.symerio.activity.login.ForgetActivity;
import cn.com.symerio.activity.login.LoginActivity;
import cn.com.symerio.activity.login.RegisterActivity;
import cn.com.symerio.activity.login.UpdatePwActivity;
import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {
    /**
     * Eleven digits starting with 1 and different from the seeded PHONE, so registering it creates
     * a new account.
     */
    private static final String NEW_PHONE = "13900000000";
    /**
     * What passwordOf reports once an account's password has been set to abcdef through any of
     * these forms.
     */
    private static final String ABCDEF_MD5 = "E80B5017098950FC58AAD83C8C14978E";

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Each call opens a new MainActivity on the centre tab, so the returned view reflects whatever
     * login SPUtils holds at that moment.
     */
    private static View centre(int id) {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.tab_center));
        return main.findViewById(id);
    }

    private static String startedClass() {
        return started().getComponent().getClassName();
    }

    /** Fills phone, captcha (asked for with the button), password twice, then submits. */
    private void fillAccountForm(Activity activity, String phone, String password) {
        type(activity, R.id.et_name, phone);
        View getCode = activity.findViewById(R.id.bt_getCode);
        click(getCode);
        // The get-code button is disabled as soon as it is clicked, before the server answers.
        assertFalse(getCode.isEnabled());
        until(() -> "发送成功".equals(toast()));
        // codeFor returns the code the server issued for this phone, so the request must have
        // arrived first, which the toast wait above ensures.
        type(activity, R.id.et_code, server.codeFor(phone));
        type(activity, R.id.et_PassWord, password);
        type(activity, R.id.et_cofimPassWord, password);
    }

    @Test
    public void loginChecksTheFormAndStoresTheLogin() {
        LoginActivity login = open(LoginActivity.class);
        View button = login.findViewById(R.id.super_Button);
        // The validation cases: a five-character password keeps the button disabled, six
        // characters enable it, and a ten-digit phone disables it again.
        type(login, R.id.et_PassWord, "12345");
        type(login, R.id.et_name, PHONE);
        assertFalse(button.isEnabled());
        type(login, R.id.et_PassWord, "654321");
        assertTrue(button.isEnabled());
        type(login, R.id.et_name, "1380000000");
        assertFalse(button.isEnabled());
        type(login, R.id.et_name, PHONE);
        click(button);
        // The server refuses 654321 with an error toast and the screen stays open; 123456 is
        // accepted below.
        until(() -> "手机号或密码错误".equals(toast()));
        type(login, R.id.et_PassWord, "123456");
        click(button);
        until(login::isFinishing);
        // The request body carries PASSWORD_MD5 rather than the typed 123456, and the finished
        // screen reports result code 100 and stores both phone and token.
        assertEquals(PASSWORD_MD5, server.lastBody("user/login").get("password").getAsString());
        assertEquals(100, shadowOf(login).getResultCode());
        assertEquals(PHONE, SPUtils.getInstance().getString(Contacts.phoneKey));
        assertFalse(SPUtils.getInstance().getString(Contacts.tokenKey).isEmpty());
    }

    @Test
    public void registerWithCaptchaReturnsThePhone() {
        RegisterActivity register = open(RegisterActivity.class);
        click(register.findViewById(R.id.bt_getCode));
        // With the phone field empty, the code request is refused at once with a toast, so no wait
        // is needed.
        assertEquals("请填入正确手机号码", toast());
        fillAccountForm(register, NEW_PHONE, "abcdef");
        click(register.findViewById(R.id.super_Button));
        // Submitting before the agreement checkbox is ticked only shows a toast; the second
        // submit, after ticking, goes through.
        assertEquals("请阅读下面内容", toast());
        click(register.findViewById(R.id.checkbox_login));
        click(register.findViewById(R.id.super_Button));
        until(register::isFinishing);
        assertEquals(100, shadowOf(register).getResultCode());
        assertEquals(NEW_PHONE, shadowOf(register).getResultIntent().getStringExtra(Contacts.phoneKey));
        assertEquals(ABCDEF_MD5, server.passwordOf(NEW_PHONE));
    }

    @Test
    public void forgottenPasswordThenLoginWithTheNewOne() {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget));
        // The forget link starts ForgetActivity for a result; its intent is taken from the login
        // shadow so the result can be replayed by hand later.
        Intent forgetIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ForgetActivity.class.getName(), forgetIntent.getComponent().getClassName());
        ForgetActivity forget = open(ForgetActivity.class, forgetIntent);
        fillAccountForm(forget, PHONE, "abcdef");
        // Picks a code that surely differs from the issued one: if the server issued 000000 the
        // test types 111111, otherwise it types 000000.
        type(forget, R.id.et_code, "000000".equals(server.codeFor(PHONE)) ? "111111" : "000000");
        click(forget.findViewById(R.id.super_Button));
        until(() -> "验证码错误".equals(toast()));
        type(forget, R.id.et_code, server.codeFor(PHONE));
        click(forget.findViewById(R.id.super_Button));
        until(forget::isFinishing);
        assertEquals(ABCDEF_MD5, server.passwordOf(PHONE));
        // Feeding ForgetActivity's result back to the login screen fills in the phone field, and
        // logging in with abcdef then yields a token.
        shadowOf(login).receiveResult(forgetIntent, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        assertEquals(PHONE, text(login, R.id.et_name));
        type(login, R.id.et_PassWord, "abcdef");
        click(login.findViewById(R.id.super_Button));
        until(() -> !SPUtils.getInstance().getString(Contacts.tokenKey).isEmpty());
    }

    @Test
    public void changePasswordFromTheCentreClearsTheLogin() throws Exception {
        // login stores a token through SPUtils directly, so the centre screen opens already logged
        // in.
        login();
        click(centre(R.id.chang_pw));
        Intent intent = started();
        assertEquals("user", intent.getStringExtra("from"));
        UpdatePwActivity update = open(UpdatePwActivity.class, intent);
        type(update, R.id.et_oldPassWord, "123456");
        type(update, R.id.et_PassWord, "abcdef");
        // A differing confirmation is caught without a server call, so the toast is checked right
        // after the click.
        type(update, R.id.et_cofimPassWord, "abcdeg");
        click(update.findViewById(R.id.super_Button));
        assertEquals("两次密码不一致", toast());
        type(update, R.id.et_cofimPassWord, "abcdef");
        click(update.findViewById(R.id.super_Button));
        until(update::isFinishing);
        assertEquals(ABCDEF_MD5, server.passwordOf(PHONE));
        // After the change the stored token is cleared and LoginActivity is started with from set
        // to user.
        assertEquals("", SPUtils.getInstance().getString(Contacts.tokenKey));
        Intent next = started();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user", next.getStringExtra("from"));
    }

    @Test
    public void centreShowsTouristOrPhoneAndLogsOut() throws Exception {
        // Logged out, the tourist layout shows and the quit button is gone. Because each centre
        // call opens a fresh screen, the call after login sees the stored phone.
        assertEquals(View.VISIBLE, centre(R.id.layout_tourist).getVisibility());
        assertEquals(View.GONE, centre(R.id.super_quit).getVisibility());
        login();
        View quit = centre(R.id.super_quit);
        View root = quit.getRootView();
        assertEquals(View.GONE, root.findViewById(R.id.layout_tourist).getVisibility());
        assertEquals(PHONE, text(root, R.id.user_name));
        click(quit);
        assertEquals("", SPUtils.getInstance().getString(Contacts.tokenKey));
        Intent next = started();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user", next.getStringExtra("from"));
    }

    @Test
    public void aboutShowsTheVersionName() {
        click(centre(R.id.about));
        assertEquals(AboutActivity.class.getName(), startedClass());
        // The label is read from a freshly opened AboutActivity, with no server call involved.
        assertEquals("V1.0.0", text(open(AboutActivity.class), R.id.tv_version));
    }

    @Test
    public void updateCheckTellsUpToDateOrOffersTheNewVersion() {
        View update = centre(R.id.update);
        click(update);
        // With the server's default versioncode the check reports up to date and opens no dialog.
        // Raising versioncode to 2 makes the same click show a dialog whose positive button starts
        // an ACTION_VIEW intent for Api.downloadUrl.
        until(() -> "已是最新版本了！".equals(toast()));
        assertNull(ShadowDialog.getLatestDialog());
        server.versioncode = "2";
        click(update);
        until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Api.downloadUrl, download.getDataString());
    }

    @Test
    public void groupDialogsShowTheirTextAndClose() {
        View wechat = centre(R.id.join_wechat);
        MainActivity main = (MainActivity) wechat.getContext();
        click(wechat);
        // Each group dialog is a DialogFragment found by its tag: the WeChat one uses
        // adialogFragment and the QQ one wechatFragment. Pressing OK removes the fragment.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("adialogFragment");
        assertEquals("加微信群", text(dialog.getView(), R.id.dialog_title));
        assertEquals("官网微信群:example_wechat", text(dialog.getView(), R.id.dialog_text));
        click(dialog.getView().findViewById(R.id.dialog_ok));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("adialogFragment"));
        click(main.findViewById(R.id.join_qq));
        dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("wechatFragment");
        assertEquals("加QQ群", text(dialog.getView(), R.id.dialog_title));
    }

    @Test
    public void touchOutsideTheFocusedFieldHidesTheKeyboard() {
        LoginActivity login = open(LoginActivity.class);
        EditText name = login.findViewById(R.id.et_name);
        name.requestFocus();
        shadowOf(login).setCurrentFocus(name);
        InputMethodManager imm = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(name, 0);
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        name.getLocationInWindow(at);
        // A touch 5 pixels inside the focused field leaves the keyboard up.
        login.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // A touch 50 pixels below the field's bottom edge hides the keyboard and clears the focus.
        login.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + name.getHeight() + 50, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(name.isFocused());
    }
}
