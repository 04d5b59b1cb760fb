/*
 * The page routed at "/login/webActivity" loads webUrl in a data-bound WebView and shows a loading
 * popup until the page finishes. It titles the page from webTitle, then from the document title.
 * onCreate runs initView, which sets the layout and injects the extras, then configureWebView, and
 * only then loads the url, so the fields and binding exist first. Back navigation, from the
 * hardware key or the back icon through SingleClickAspect, steps back in the WebView history when
 * it can and otherwise finishes the activity. The popup is dismissed when the page finishes, or on
 * destroy if still showing.
 */
package com.welraria.login.activity;

import login.databinding.WebBaseBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.login.R;
import com.welraria.login.bean.Js2Android;
import com.welraria.ui.LoadingPopWindow;
import com.lxj.xpopup.core.BasePopupView;

import app.util.SingleClickAspect;

import closure.WebBackClickClosure;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

@Route(path = "/login/webActivity")
public class WebViewActivity extends BaseTitleBarActivity {

    /**
     * Describes the back-icon lambda for join points. The static initializer sets it before any
     * click can happen.
     */
    public static JoinPoint.StaticPart backClickStaticPart;
    @Autowired(name = "webUrl")
    public String webUrl;
    @Autowired(name = "webTitle")
    public String webTitle;
    /**
     * Null until initView runs, and every other method here reads it.
     */
    public WebBaseBinding binding;
    public BasePopupView loadingPopup;

    static {
        ajc$preClinit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        configureWebView();
        binding.webView.loadUrl(webUrl);
        // The popup stays up until onPageFinished dismisses it 500 ms later, or until onDestroy
        // does.
        loadingPopup.show();
    }

    // Body of the back icon click, run by the single-click aspect through its closure
    public static final void backClickBody(WebViewActivity activity, View view, JoinPoint joinPoint) {
        if (activity.binding.webView.canGoBack()) {
            // 如果WebView内部可以返回，则优先执行WebView的返回
            activity.binding.webView.goBack();
        } else {
            // 如果WebView不能返回，则执行自定义的返回逻辑，这里可以处理关闭页面等操作
            activity.finish();
        }
    }

    public final void initView() {
        binding= DataBindingUtil.setContentView(this, R.layout.activity_web);
        // Injection has to come before setText, so the title shows the webTitle extra and not
        // null.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        binding.titleText.setText(webTitle);
        // The lambda does not act on the click itself: onBackIconClick routes it through the
        // aspect first.
        binding.backIcon.setOnClickListener(v -> onBackIconClick(v));
        // This is a static XPopup setting, so the 10 ms duration also applies to popups outside
        // this activity.
        com.lxj.xpopup.XPopup.setAnimationDuration(10);
        // Touches outside don't dismiss the popup, so only the dismiss calls in this class close
        // it.
        loadingPopup = new com.lxj.xpopup.XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .asCustom(new LoadingPopWindow(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isShow check skips a popup that the page-finish callback has already dismissed.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当触发了返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack(); // 使WebView页面回退
                return true; // 阻止默认的返回操作
            } else {
                finish(); // 如果WebView无法再回退，关闭当前Activity
            }
        }
        return super.onKeyDown(keyCode, event); // 处理其他按键事件
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // File URLs may not read other files or other origins. DOM storage and the database are
        // enabled for the page.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // set cache mode
        // The database files go under the app's cache directory.
        settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is read again after every page finish, so links followed inside the
                // WebView update it.
                initExcuteJs();
                // Posting on backIcon just gives a 500 ms delay on the main thread. dismissLoading
                // checks isShow, so repeated page finishes do no harm.
                binding.backIcon.postDelayed(this::dismissLoading, 500L);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this same WebView. Returning true tells WebView the load
                // has already been handled.
                view.loadUrl(url);
                return true;
            }

            private void initExcuteJs() {
                // evaluateJavascript returns the result JSON-encoded, so a string title arrives
                // wrapped in double quotes.
                binding.webView.evaluateJavascript("(function() { return document.title; })();", this::setPageTitle);
            }

            private void setPageTitle(String title) {
                if (XUtil.isNotEmpty(title)) {
                    // Quotes turn into spaces rather than being removed, so a result of "Home"
                    // with its quotes shows as " Home ".
                    binding.titleText.setText(title.replace('"', ' '));
                }
            }

            private void dismissLoading() {
                if (loadingPopup != null && loadingPopup.isShow()) {
                    loadingPopup.dismiss();
                }
            }
        });

        // Page scripts can reach a Js2Android object under the name "native".
        binding.webView.addJavascriptInterface(new Js2Android(), "native");

    }

    public static void ajc$preClinit() {
        Factory factory;
        backClickStaticPart = (factory = new Factory("WebViewActivity.java", WebViewActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.login.activity.WebViewActivity", "android.view.View", "v",
                "", "void"), 94);
    }

    // Routes the back icon click through the single-click aspect
    private void onBackIconClick(View view) {
        try {
            // The join point records this activity as both this and target, with the view as its
            // only argument. The args array holds activity, view and join point, the order
            // backClickBody takes.
            JoinPoint joinPoint = Factory.makeJP(backClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new WebBackClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect or closure propagates with its own type, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
