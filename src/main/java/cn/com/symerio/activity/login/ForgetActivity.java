/*
 * Lets a user reset a forgotten password by phone. The bt_getCode button checks the number, starts
 * CaptchaTimeCount on the button and asks the server to send a captcha. The super_Button button
 * validates the four fields, hashes both passwords with MD5 and posts them with the phone and code
 * to Api.forgetPw. On success the phone goes back to the caller in the result intent and the
 * screen closes; any failure only shows the server's message. The countdown is built in initData
 * and cancelled in onDestroy, so initData has to run before either click handler or onDestroy.
 */
package cn.com.symerio.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.symerio.R;
import cn.com.symerio.base.BaseActivity;
import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.intr.OnRequestDataListener;
import cn.com.symerio.utils.EncryptUtils;
import cn.com.symerio.utils.RegexUtils;
import cn.com.symerio.utils.StatusBarUtil;
import cn.com.symerio.utils.ToastUtils;
import cn.com.symerio.view.CaptchaTimeCount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets a new password with a captcha. On success it returns result 100 with the phone, which
 * LoginActivity fills in.
 */
public class ForgetActivity extends BaseActivity {

    private EditText etName;
    private EditText etCode;
    private EditText etPassWord;
    private EditText etCofimPassWord;
    private CaptchaTimeCount captchaTimeCount;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_forget);
        etName = findViewById(R.id.et_name);
        etCode = findViewById(R.id.et_code);
        etPassWord = findViewById(R.id.et_PassWord);
        etCofimPassWord = findViewById(R.id.et_cofimPassWord);
        // The countdown runs for Contacts.MINUTE_MS and ticks every Contacts.TICK_MS on the
        // bt_getCode view; this one instance is reused for every send.
        captchaTimeCount = new CaptchaTimeCount(Contacts.MINUTE_MS, Contacts.TICK_MS, findViewById(R.id.bt_getCode), this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    /**
     * android:onClick of iv_close, bt_getCode and super_Button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.super_Button:
                submitForget();
                break;
            case R.id.bt_getCode:
                String phone = etName.getText().toString();
                // The length test runs first, so any input that is not exactly 11 characters gets
                // the toast without reaching the regex check.
                if (phone.length() == 11 && RegexUtils.isMobileSimple(phone)) {
                    sendCaptcha(phone);
                } else {
                    ToastUtils.showShort("请填入正确手机号码");
                }
                break;
        }
    }

    // The same checks and messages as RegisterActivity, without the agreement box.
    private void submitForget() {
        String phone = etName.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassWord.getText().toString();
        String repassword = etCofimPassWord.getText().toString();
        // The checks run in order, and only the first one that fails shows a toast. For example, a
        // bad phone with empty passwords only reports the phone. The code field counts as one of
        // the fields that must not be empty.
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("手机号码格式错误");
        } else if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password) || TextUtils.isEmpty(repassword)) {
            ToastUtils.showShort("密码不能为空");
        } else if (!password.equals(repassword)) {
            ToastUtils.showShort("两次密码不一致");
        } else {
            // Each field is hashed on its own. Because the two passwords were already found equal,
            // both hashes match, so "123456" typed twice sends the same 32-digit hex string in
            // both the password and the repassword fields.
            forget(phone, EncryptUtils.encryptMD5ToString(password), EncryptUtils.encryptMD5ToString(repassword), code);
        }
    }

    /**
     * phone is final because the anonymous listener below reads it when it builds the result
     * intent.
     */
    private void forget(final String phone, String password, String repassword, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
            jsonObject.put("repassword", repassword);
            jsonObject.put("code", code);
        } catch (JSONException e) {
        }
        Api.getReQuest(Api.forgetPw, this, jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int what, JSONObject response) {
                ToastUtils.showShort("修改成功");
                // The result code 100 and the Contacts.phoneKey extra are what the caller reads to
                // fill in the phone.
                setResult(100, new Intent().putExtra(Contacts.phoneKey, phone));
                finish();
            }

            @Override
            public void requestFailure(int what, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    private void sendCaptcha(String phone) {
        // The countdown starts before the request is sent and does not depend on its answer.
        captchaTimeCount.start();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Contacts.phoneKey, phone);
        } catch (JSONException e) {
        }
        Api.getReQuest(Api.sendCode, this, jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int what, JSONObject response) {
                ToastUtils.showShort("发送成功");
            }

            @Override
            public void requestFailure(int what, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown holds the button, so it stops with the screen.
        captchaTimeCount.cancel();
    }
}
