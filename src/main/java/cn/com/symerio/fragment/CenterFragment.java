/*
 * User centre tab whose screen follows the stored login token. onCreateView inflates and binds,
 * onDestroyView unbinds, and onResume reads token and phone from SPUtils on each return to switch
 * between the guest panel and the logged-in panel with its quit button. onViewClicked routes all
 * ten clickable ids: collection, sweet and password change send a guest to login instead, the two
 * group entries open an AddWechatFragment dialog, and quit clears stored preferences and opens
 * login. checkUpdate asks the server for the newest version code and compares it with the
 * installed one.
 */
package cn.com.symerio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.symerio.R;
import cn.com.symerio.activity.AboutActivity;
import cn.com.symerio.activity.CollectionActivity;
import cn.com.symerio.activity.GetSweetActivity;
import cn.com.symerio.activity.login.LoginActivity;
import cn.com.symerio.activity.login.RegisterActivity;
import cn.com.symerio.activity.login.UpdatePwActivity;
import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.intr.OnRequestDataListener;
import cn.com.symerio.utils.ActivityUtils;
import cn.com.symerio.utils.AppUtils;
import cn.com.symerio.utils.SPUtils;
import cn.com.symerio.utils.ToastUtils;
import cn.com.symerio.utils.Utils;
import cn.com.symerio.view.supertextview.SuperButton;
import cn.com.symerio.view.update.AppUpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterFragment extends Fragment {
    /**
     * Refreshed in every onResume and read by onViewClicked, where an empty string means a guest.
     */
    private String userToken;

    /**
     * These four fields are set by the view binder and cleared again when the view is destroyed.
     */
    @Bind(R.id.layout_tourist)
    RelativeLayout touristLayout;
    @Bind(R.id.user_name)
    TextView userNameText;

    @Bind(R.id.layout_logined)
    LinearLayout loggedInLayout;
    @Bind(R.id.super_quit)
    SuperButton quitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_center, container,false);
        // Binds to the inflated view rather than the activity, because the fragment's views live
        // in their own hierarchy.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields so the fragment holds no destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume so returning from login, register or quit updates the panels.
        userToken = SPUtils.getInstance().getString(Contacts.tokenKey);
        String phoneStr = SPUtils.getInstance().getString(Contacts.phoneKey);
        // A non-empty token shows the logged-in panel with the stored phone as the name.
        if (!userToken.isEmpty()) {
            touristLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            userNameText.setText(phoneStr);
            quitButton.setVisibility(View.VISIBLE);
        } else {
            // Guest branch: the visibility checks only skip redundant sets; the result is the
            // guest panel shown and the logged-in panel and quit button hidden.
            if (loggedInLayout.getVisibility() == View.VISIBLE) {
                loggedInLayout.setVisibility(View.GONE);
            }
            if (touristLayout.getVisibility() == View.GONE) {
                touristLayout.setVisibility(View.VISIBLE);
            }
            quitButton.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.my_collection, R.id.my_sweet, R.id.login, R.id.register,
            R.id.join_wechat, R.id.join_qq, R.id.update, R.id.about, R.id.super_quit, R.id.chang_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_collection:
                // Guests go to login, and the early return skips the target screen.
                if (userToken.isEmpty()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                ActivityUtils.startActivity(CollectionActivity.class);
                break;
            case R.id.my_sweet:
                if (userToken.isEmpty()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                ActivityUtils.startActivity(GetSweetActivity.class);
                break;
            case R.id.chang_pw:
                if (userToken.isEmpty()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ToastUtils.showShort("未登录");
                    return;
                }
                // Carries the same from extra that the register and quit routes below pass.
                Intent updatePwIntent = new Intent(getActivity(), UpdatePwActivity.class);
                updatePwIntent.putExtra("from", "user");
                startActivity(updatePwIntent);
                break;
            case R.id.join_qq:
                AddWechatFragment qqDialog = AddWechatFragment.newInstance(2, "加QQ群", "官网QQ群:123456789");
                qqDialog.show(getFragmentManager(), "wechatFragment");
                break;
            case R.id.join_wechat:
                AddWechatFragment wechatDialog = AddWechatFragment.newInstance(0, "加微信群", "官网微信群:example_wechat");
                wechatDialog.show(getFragmentManager(), "adialogFragment");
                break;
            case R.id.about:
                ActivityUtils.startActivity(AboutActivity.class);
                break;
            case R.id.update:
                checkUpdate();
                break;
            case R.id.login:
                ActivityUtils.startActivity(LoginActivity.class);
                break;
            case R.id.register:
                Intent regIntent = new Intent(getActivity(), RegisterActivity.class);
                regIntent.putExtra("from", "user");
                startActivity(regIntent);
                break;
            case R.id.super_quit:
                // Clearing SPUtils removes the token, so onResume shows the guest panel when this
                // fragment comes back.
                SPUtils.getInstance().clear();
                Intent quitIntent = new Intent(getActivity(), LoginActivity.class);
                quitIntent.putExtra("from", "user");
                startActivity(quitIntent);
                break;

        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Installed version code, used for the comparison below.
        final int versionCode = AppUpdateUtils.getVersionCode(getActivity());
        final JSONObject jsonObject = new JSONObject();
        int appVersionCode = AppUtils.getAppVersionCode();
        try {
            // The server receives the code from AppUtils, while the comparison uses the one from
            // AppUpdateUtils.
            jsonObject.put("versioncode", appVersionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getReQuest(Api.versionUrl, getActivity(), jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json) {
                try {

                    JSONObject versionJson = json.getJSONObject("version");
                    // The server sends versioncode as a string, so it is parsed to int before
                    // comparing.
                    int newAppVersionCode = Integer.parseInt(versionJson.getString("versioncode"));
                    // E.g. installed 12 and server 12 gives the up-to-date toast; server 13 starts
                    // the update flow with 12.
                    if (versionCode >= newAppVersionCode) {
                        ToastUtils.showShort("已是最新版本了！");
                    } else {
                        AppUtils.updateDiy(versionCode, getActivity());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply missing version or versioncode shows the generic network error text.
                    ToastUtils.showShort(Utils.getApp().getString(R.string.net_error));
                }

            }

            @Override
            public void requestFailure(int code, String msg) {
                // Shows the failure text exactly as the listener received it.
                ToastUtils.showShort(msg);
            }


        });
    }
}
