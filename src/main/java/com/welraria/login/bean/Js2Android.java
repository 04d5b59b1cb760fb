package com.welraria.login.bean;

/**
 * Bridge object that WebViewActivity exposes to its pages as {@code window.native}. No page
 * script in the project calls into it, so it offers no {@code @JavascriptInterface} methods yet.
 */
public class Js2Android {
}
