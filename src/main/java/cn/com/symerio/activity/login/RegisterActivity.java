/*
 * Registration screen: the code button validates the phone, then starts a countdown on that button
 * and asks the server to send a verification code. The submit button checks phone, code, both
 * passwords, the agreement checkbox and password equality in that order, stopping at the first
 * failure with a toast. It then posts the phone, the code and MD5 hashes of both passwords. On
 * success it either opens LoginActivity or returns result 100 with the phone, depending on the
 * "from" extra.
 */
package cn.com.symerio.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.symerio.R;
import cn.com.symerio.base.BaseActivity;
import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.intr.OnRequestDataListener;
import cn.com.symerio.utils.ActivityUtils;
import cn.com.symerio.utils.EncryptUtils;
import cn.com.symerio.utils.RegexUtils;
import cn.com.symerio.utils.StatusBarUtil;
import cn.com.symerio.utils.ToastUtils;
import cn.com.symerio.view.CaptchaTimeCount;
import cn.com.symerio.view.editext.PowerfulEditText;
import cn.com.symerio.view.supertextview.SuperButton;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_PassWord)
    PowerfulEditText etPassWord;
    @Bind(R.id.et_cofimPassWord)
    PowerfulEditText etCofimPassWord;
    @Bind(R.id.bt_getCode)
    TextView btGetCode;
    @Bind(R.id.super_Button)
    SuperButton superButton;
    @Bind(R.id.checkbox_login)
    CheckBox checkboxLogin;
    @Bind(R.id.et_name)
    PowerfulEditText etName;
    @Bind(R.id.et_code)
    EditText etCode;
    /**
     * Created in onCreate with the code button; sendCaptcha starts it and onDestroy cancels it.
     */
    private CaptchaTimeCount captchaTimeCount;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs btGetCode to be bound by this point, since the countdown is given that view along
        // with Contacts.MINUTE_MS and Contacts.TICK_MS.
        captchaTimeCount = new CaptchaTimeCount(Contacts.MINUTE_MS, Contacts.TICK_MS, btGetCode, this);

    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.title_register);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    @OnClick({R.id.iv_close, R.id.super_Button, R.id.bt_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.super_Button:
                submitRegister();
                break;
            case R.id.bt_getCode:
                String phone = etName.getText().toString();
                // Three checks must all pass: text present, exactly 11 characters, and
                // RegexUtils.isMobileSimple. Example: a 10-digit entry fails on length, shows a
                // toast, and neither requests a code nor starts the countdown.
                if (etName.getText() != null && phone.length() == 11 && RegexUtils.isMobileSimple(phone)) {
                    sendCaptcha(phone);
                } else {
                    ToastUtils.showShort("请填入正确手机号码");

                }
                break;
        }
    }

    private void submitRegister() {
        String phone = etName.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassWord.getText().toString();
        String repassword = etCofimPassWord.getText().toString();
        // Each nested check covers one field; the first failure sets that field focusable and
        // shows a toast, so the later checks never run.
        if (!TextUtils.isEmpty(phone)) {
            if (RegexUtils.isMobileSimple(phone)) {
                if (!TextUtils.isEmpty(code)) {
                    if (!TextUtils.isEmpty(password)) {
                        if (!TextUtils.isEmpty(repassword)) {
                            // The agreement checkbox is checked before the passwords are compared.
                            if (checkboxLogin.isChecked()) {
                                if (password.equals(repassword)) {
                                    // Both passwords are hashed separately; as they are equal at
                                    // this point, the two hashes match.
                                    register(phone, EncryptUtils.encryptMD5ToString(password), EncryptUtils.encryptMD5ToString(repassword), code);
                                } else {
                                    ToastUtils.showShort("两次密码不一致");
                                }
                            } else {
                                ToastUtils.showShort("请阅读下面内容");
                            }
                        } else {
                            etCofimPassWord.setFocusable(true);
                            ToastUtils.showShort("密码不能为空");
                        }
                    } else {
                        etPassWord.setFocusable(true);
                        ToastUtils.showShort("密码不能为空");
                    }

                } else {
                    etCode.setFocusable(true);
                    ToastUtils.showShort("密码不能为空");
                }
            } else {
                etName.setFocusable(true);
                ToastUtils.showShort("手机号码格式错误");
            }

        } else {
            etName.setFocusable(true);
            ToastUtils.showShort("手机号码格式错误");
        }
    }

    private void register(final String phone, String password, String repassword, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
            jsonObject.put("repassword", repassword);
            jsonObject.put("code", code);
        } catch (JSONException e) {
        }
        Api.getReQuest(Api.register, this, jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int what, JSONObject response) {
                ToastUtils.showShort("注册成功");
                // With any non-null "from" extra a new LoginActivity is opened. Without one, the
                // phone is returned with result 100, which LoginActivity's onActivityResult reads
                // for request 1000 to prefill its phone field.
                if (getIntent().getStringExtra("from") != null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    RegisterActivity.this.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(Contacts.phoneKey, phone);
                    setResult(100, intent);
                    finish();
                }
            }

            @Override
            public void requestFailure(int what, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    private void sendCaptcha(String phone) {
        // The countdown starts before the request, so it runs even if sending the code then fails.
        captchaTimeCount.start();
        JSONObject jsonObject = new JSONObject();
        try {
            // This request keys the phone by Contacts.phoneKey, while login and register use the
            // literal "phone".
            jsonObject.put(Contacts.phoneKey, phone);
        } catch (JSONException e) {
            e.printStackTrace();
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
