/*
 * Hosts a league web page in a WebView and links it to native code through JsBridge. onCreate asks
 * the view model for the Norberio, configures the WebView, then registers handlers. Only after
 * that does it load webUrl, because onPageStarted calls the bridge. Calls from the page arrive at
 * named handlers, and view-model events are pushed to the page with callHandler. curNorberio is
 * filled asynchronously, and getUserInfo leaves out openId until it arrives.
 */
package com.welraria.league.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.bridge.exceptions.LZApiException;
import com.welraria.data.bean.Norberio;
import com.welraria.data.event.ShareDataEvent;
import com.welraria.framework.LZ;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.league.R;
import com.welraria.league.viewmode.LeagueWebViewViewModel;
import com.welraria.share.ShareWebPopWindow;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import app.core2.Services;

import app.util.LogUtils;

import api.CloudCompetitionApi;

import user.UserInfo2;

import l2.ForceMainProvider;

import com.lxj.xpopup.XPopup;

import databinding.ActivityLeagueWebViewBinding;

import listener.JsBridge;

import com.welraria.sport.BR;

@Route(path = "/league/webViewActivity")
public class LeagueWebViewActivity extends BaseActivity<ActivityLeagueWebViewBinding, LeagueWebViewViewModel> {

  /**
   * Filled from the "key_league_web_url" extra by the generated injector.
   */
  @Autowired(name = "key_league_web_url")
  public String webUrl;

  /**
   * 通过Bridge类可以调用H5提供的标准方法
   */
  private JsBridge bridge;
  /**
   * Null until norberioLiveData emits. getUserInfo reads it on each call.
   */
  private Norberio curNorberio;

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_league_web_view;
  }

  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  @Override
  public void initImmersionBar() {
    whiteFontBar();
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    viewModel.getNorberio();
    initView();
    initEvent();
    // The parameter is joined with "&", so webUrl is expected to carry a query already. For
    // example, "page?a=1" becomes "page?a=1&platform=ANDROID".
    binding.webView.loadUrl(webUrl + "&platform=ANDROID");
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    // The indices are sent as strings under "sportIndex" and "stageIndex", and the page's reply is
    // only logged.
    viewModel.goToRankEvent.observe(this, event -> {
      HashMap<String, String> map = new HashMap<>();
      map.put("sportIndex", String.valueOf(event.getSportIndex()));
      map.put("stageIndex", String.valueOf(event.getStageIndex()));
      bridge.callHandler("gotoRankPage", map, data -> LogUtils.debug("TAG_FOCUS_LOG", new Gson().toJson(data)));
    });
    viewModel.reloadEvent.observe(this, reloadWebEvent -> {
      // Sends no payload and ignores the page's reply.
      bridge.callHandler("reloadPage", null, data -> {
      });
    });
    viewModel.norberioLiveData
        .observe(this, norberio -> curNorberio = norberio);
    // Brings the token back to the page after the page reported invalidToken and the view model
    // refreshed it.
    viewModel.tokenLiveData.observe(this, token -> {
      HashMap<String, String> map = new HashMap<>();
      map.put("token", token);
      bridge.callHandler("tokenRefreshed", map, data -> LogUtils.debug("TAG_FOCUS_LOG", new Gson().toJson(data)));
    });
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void initView() {
    WebSettings ws = binding.webView.getSettings();
    // 设置支持Javascript
    ws.setJavaScriptEnabled(true);
    // 授权出现跨越的情况
    ws.setAllowUniversalAccessFromFileURLs(true);
    // 开启DOM storage API 功能
    ws.setDomStorageEnabled(true);
    // 开启database storage API功能
    ws.setDatabaseEnabled(true);
    // 启用或禁用缓存
    ws.setCacheMode(WebSettings.LOAD_DEFAULT);
    String mcachePath = getApplicationContext().getCacheDir().getAbsolutePath();
    // Points the database storage at the app cache directory.
    ws.setDatabasePath(mcachePath);
    binding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This relies on bridge being set, which holds because initEvent runs before loadUrl in
        // onCreate.
        bridge.onPageStarted();
      }

      @Override
      public void onPageFinished(WebView view, String url) {
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only the league site's own pages load here, beside the bridge that hands out the token;
        // a page of another site opens outside the app.
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) {
          view.loadUrl(url);
        } else {
          try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          } catch (ActivityNotFoundException e) {
            // When no app can open the link, this is only logged, so the tap has no visible
            // effect.
            LogUtils.debug("TAG_FOCUS_LOG", "no app opens " + url);
          }
        }
        // True is returned on both paths, so the WebView never navigates by itself. Same-host URLs
        // are loaded again explicitly through loadUrl.
        return true;
      }
    });
  }


  private void initEvent() {
    bridge = new JsBridge(this, binding.webView);
    //开启Log输出
    bridge.setLogger(s -> LogUtils.debug("TAG_FOCUS_LOG", s));
    bridge.registerHandler("nativeBack", (data, response) -> finish());
    // The user id and access token are read from the UserInfo2 service on every call, so the page
    // always gets the current token.
    bridge.registerHandler("getUserInfo", (data, response) -> {
      HashMap<String, String> map = new HashMap<>();
      map.put("norberioId", Services.getService(UserInfo2.class).getId());
      map.put("token", Services.getService(UserInfo2.class).getAccessToken());
      if (curNorberio != null) {
        map.put("openId", curNorberio.getOpenId());
      }
      response.onResult(map);
    });
    bridge.registerHandler("startCloudCompetition", (data, response) -> {
      // The whole data map is turned back into JSON and handed to the competition API; no reply is
      // sent.
      String json = new Gson().toJson(data);
      LZ.apiNonNull(CloudCompetitionApi.class).start(json);
    });
    bridge.registerHandler("studentStatusAuthenticate", (data, response) -> LZ.apiNonNull(ForceMainProvider.class).sync());
    bridge.registerHandler("share", (data, response) -> {
      ShareDataEvent shareDataEvent = new ShareDataEvent();
      // The casts assume string values. A non-string value under "url", "content" or "title"
      // throws ClassCastException.
      shareDataEvent.setShareUrl((String) data.get("url"));
      shareDataEvent.setContent((String) data.get("content"));
      shareDataEvent.setTitle((String) data.get("title"));
      showSharePop(shareDataEvent);
    });
    bridge.registerHandler("getActivityId", (data, response) -> {
      HashMap<String, String> map = new HashMap<>();
      try {
        String activityId = (String) LZ.apiNonNull(ForceMainProvider.class).getExtra("activityId");
        map.put("activityId", activityId);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
      response.onResult(map);
    });
    // The status bar change is posted to the UI thread rather than run on the thread that invokes
    // the handler.
    bridge.registerHandler("statusBarDarkFont", (data, response) -> runOnUiThread(this::darkFontBar));
    bridge.registerHandler("statusBarWhiteFont", (data, response) -> runOnUiThread(this::whiteFontBar));
    // The new token reaches the page later through tokenLiveData.
    bridge.registerHandler("invalidToken",(data, response) -> viewModel.refreshToken());
  }

  private void darkFontBar() {
    // fitsSystemWindows is false, so the page draws under the status bar. This method and
    // whiteFontBar differ only in statusBarDarkFont.
    ImmersionBar.with(this).fitsSystemWindows(false).transparentNavigationBar().navigationBarDarkIcon(false)
        .statusBarDarkFont(true).init();
  }

  private void whiteFontBar() {
    // This is also the style set at startup through initImmersionBar.
    ImmersionBar.with(this).fitsSystemWindows(false).transparentNavigationBar().navigationBarDarkIcon(false)
        .statusBarDarkFont(false).init();
  }

  private void showSharePop(ShareDataEvent event){
    XPopup.setAnimationDuration(350);
    new XPopup.Builder(this)
        .asCustom(new ShareWebPopWindow(this, event.getShareUrl(),
            event.getTitle(), event.getContent(), R.drawable.shanks_app_icon)).show();
  }

  @Override
  public void onBackPressed() {
    // Back steps through the web history first and leaves the activity only when there is no
    // earlier page.
    if (binding.webView.canGoBack()) {
      binding.webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result so the share SDK can finish a share started from the page's share popup.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
}
