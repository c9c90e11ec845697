package cn.com.symerio.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.symerio.R;
import cn.com.symerio.base.BaseActivity;
import cn.com.symerio.common.Contacts;

/**
 * Shows the page in the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(Contacts.titleKey));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // The default client keeps followed links inside this WebView instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(Contacts.urlKey));
    }

    public void goBack(View view) {
        finish();
    }
}
