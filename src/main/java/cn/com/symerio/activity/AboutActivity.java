/*
 * Shows the about screen. getLayoutResource names its layout, initData sets the title, and
 * onCreate writes the app version into the version view once the base class has run.
 */
package cn.com.symerio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.symerio.R;
import cn.com.symerio.base.BaseActivity;
import cn.com.symerio.utils.AppUtils;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.tv_version)
    TextView versionView;
    @Bind(R.id.tv_desc)
    TextView descView;

    /**
     * Takes a View so it can act as a click handler, and closes the screen.
     */
    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appVersionName = AppUtils.getAppVersionName();
        // The version name gets a V prefix, so 2.3.1 is shown as V2.3.1.
        versionView.setText("V" + appVersionName);

    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        titleView.setText(R.string.title_about);
    }
}
