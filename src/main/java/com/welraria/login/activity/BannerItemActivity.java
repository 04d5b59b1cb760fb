/*
 * The page routed at "/login/banner". It shows the injected url in a WebView with JavaScript
 * enabled, an empty title and a back view that closes the page.
 */
package com.welraria.login.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.login.R;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/login/banner")
public class BannerItemActivity extends BaseTitleBarActivity {

    @Autowired(name = "url")
    public String targetUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before loadUrl below, because it is what fills targetUrl from the
        // intent's "url" extra.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_agreement);
        WebView webView = findViewById(R.id.web_agreement);
        webView.setHorizontalScrollBarEnabled(false);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("");
        webView.getSettings().setJavaScriptEnabled(true);
        findViewById(R.id.tv_back).setOnClickListener(new BannerClickListener(this));
        webView.loadUrl(targetUrl);
    }

}
