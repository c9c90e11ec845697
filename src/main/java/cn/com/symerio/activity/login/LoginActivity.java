/*
 * Login screen: watchers on both fields enable the login button only while the phone holds exactly
 * 11 characters and the password at least 6. A click on it posts the phone and the MD5 hash of the
 * password to the login endpoint. On success the returned token and phone are stored through
 * SPUtils and the screen finishes with result code 100. The forgot and register screens are
 * started with request code 1000, and a 100 result carrying a phone prefills the phone field. When
 * the "from" extra is "user", closing or going back opens MainActivity first.
 */
package cn.com.symerio.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.symerio.MainActivity;
import cn.com.symerio.R;
import cn.com.symerio.base.BaseActivity;
import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.intr.OnRequestDataListener;
import cn.com.symerio.utils.ActivityUtils;
import cn.com.symerio.utils.EncryptUtils;
import cn.com.symerio.utils.SPUtils;
import cn.com.symerio.utils.StatusBarUtil;
import cn.com.symerio.utils.ToastUtils;
import cn.com.symerio.view.editext.PowerfulEditText;
import cn.com.symerio.view.supertextview.SuperButton;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_PassWord)
    PowerfulEditText etPassWord;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.super_Button)
    SuperButton superButton;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.et_name)
    PowerfulEditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the watchers use etName, etPassWord and superButton,
        // which must already be non-null here.
        addInputListeners();

    }

    private void addInputListeners() {
        etName.addTextListener(new PowerfulEditText.TextListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both watchers apply the same rule: charSequence is the field just edited and the
                // other field is read fresh. Example: phone 13800000000 (11 chars) with password
                // abc123 (6) enables the button; deleting one password character leaves 5 and
                // disables it.
                if (charSequence.length() == 11 && etPassWord.getText().toString().length() >= 6) {
                    superButton.setEnabled(true);
                    superButton.setUseShape();
                } else {
                    superButton.setEnabled(false);
                    superButton.setUseShape();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPassWord.addTextListener(new PowerfulEditText.TextListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirror of the phone watcher; without it, typing the password last would never
                // enable the button.
                if (charSequence.length() >= 6 && etName.getText().toString().length() == 11) {
                    superButton.setEnabled(true);
                    superButton.setUseShape();
                } else {
                    superButton.setEnabled(false);
                    superButton.setUseShape();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.iv_close, R.id.super_Button, R.id.tv_forget, R.id.tv_register})
    public void onViewClicked(View view) {
        // One handler serves all four ids bound in the view binder, told apart by getId.
        switch (view.getId()) {
            case R.id.iv_close:
                // equals is called on the literal, so a missing extra gives false instead of
                // throwing; with "user", MainActivity is started before finishing, otherwise the
                // screen just finishes.
                if ("user".equals(getIntent().getStringExtra("from"))) {
                    ActivityUtils.startActivity(MainActivity.class);
                    this.finish();
                } else {
                    this.finish();
                }
                break;
            case R.id.super_Button:
                submitLogin();
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(this, ForgetActivity.class);
                // Request code 1000 is what onActivityResult matches to pick up a phone sent back
                // from these screens.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_register:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivityForResult(intent1, 1000);
                break;
        }
    }

    private void submitLogin() {
        JSONObject jsonObject = new JSONObject();
        final String phone = etName.getText().toString();
        // The password is sent only as its MD5 string; the phone goes as typed.
        final String password = EncryptUtils.encryptMD5ToString(etPassWord.getText().toString());
        // A JSONException here is only printed, and the request is still sent with whatever keys
        // were put.
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getReQuest(Api.login, this, jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int what, JSONObject response) {
                try {
                    // If either key is missing, getString throws and the catch skips storing and
                    // finishing, so the screen stays open.
                    String token = response.getString(Contacts.tokenKey);
                    String phone = response.getString("phone");
                    SPUtils.getInstance().put(Contacts.tokenKey, token);
                    SPUtils.getInstance().put(Contacts.phoneKey, phone);
                    // Reports success with code 100 to whichever screen started this one.
                    setResult(100);
                    finish();
                } catch (JSONException e) {
                }
            }

            @Override
            public void requestFailure(int what, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.title_login);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only when "from" is "user" does back open MainActivity first; super.onKeyDown then
            // handles the key as usual.
            if ("user".equals(getIntent().getStringExtra("from"))) {
                ActivityUtils.startActivity(MainActivity.class);
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity returns result 100 with the phone under Contacts.phoneKey, so after
        // registering the user arrives here with the phone already filled in.
        if (requestCode == 1000 && resultCode == 100) {
            String phone = data.getStringExtra(Contacts.phoneKey);
            // The phone field is left unchanged when the result carries no phone.
            if (phone != null) {
                etName.setText(phone);
            }
        }
    }
}
