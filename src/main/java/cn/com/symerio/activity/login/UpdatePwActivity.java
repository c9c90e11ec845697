/*
 * Changes the password of the logged-in user. submit checks the three fields, hashes each with MD5
 * and posts them with the stored token to Api.updatePw. A success, or a failure whose code equals
 * Contacts.loginExpiredCode, goes through toLogin. toLogin wipes every SPUtils entry and opens
 * LoginActivity with the extra "from" set to "user". Any other failure only shows the message.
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
import cn.com.symerio.utils.SPUtils;
import cn.com.symerio.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the password of the stored login. Afterwards, or when the login is no longer valid,
 * the login is cleared and LoginActivity opens.
 */
public class UpdatePwActivity extends BaseActivity {

    private EditText etOldPassWord;
    private EditText etPassWord;
    private EditText etCofimPassWord;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_update_pw;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_update_pw);
        etOldPassWord = findViewById(R.id.et_oldPassWord);
        etPassWord = findViewById(R.id.et_PassWord);
        etCofimPassWord = findViewById(R.id.et_cofimPassWord);
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * android:onClick of super_Button.
     */
    public void submit(View view) {
        String oldPassword = etOldPassWord.getText().toString();
        String password = etPassWord.getText().toString();
        String repassword = etCofimPassWord.getText().toString();
        // The old password is only required to be non-empty here; it is not compared with anything
        // on the device.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(password) || TextUtils.isEmpty(repassword)) {
            ToastUtils.showShort("密码不能为空");
            return;
        }
        if (!password.equals(repassword)) {
            ToastUtils.showShort("两次密码不一致");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The token is read from SPUtils at submit time. This is the same store that toLogin
            // clears.
            jsonObject.put("token", SPUtils.getInstance().getString(Contacts.tokenKey));
            jsonObject.put("oldpassword", EncryptUtils.encryptMD5ToString(oldPassword));
            jsonObject.put("password", EncryptUtils.encryptMD5ToString(password));
            jsonObject.put("repassword", EncryptUtils.encryptMD5ToString(repassword));
        } catch (JSONException e) {
        }
        Api.getReQuest(Api.updatePw, this, jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int what, JSONObject response) {
                ToastUtils.showShort("修改成功");
                toLogin();
            }

            @Override
            public void requestFailure(int what, String errorMsg) {
                ToastUtils.showShort(errorMsg);
                // Only this one failure code logs the user out; other errors leave the stored
                // login in place.
                if (what == Contacts.loginExpiredCode) {
                    toLogin();
                }
            }
        });
    }

    // Clears the stored login and asks for a new one.
    private void toLogin() {
        // clear() empties the whole SPUtils store, so other saved values go together with the
        // token.
        SPUtils.getInstance().clear();
        startActivity(new Intent(this, LoginActivity.class).putExtra("from", "user"));
        // Finishing here means Back from LoginActivity does not return to a form whose token has
        // been cleared.
        finish();
    }
}
