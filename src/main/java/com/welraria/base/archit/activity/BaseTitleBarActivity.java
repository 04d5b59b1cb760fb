/*
 * Deprecated base activity that only configures system bars. After XBaseActivity setup it makes
 * them full-screen and transparent, with dark status font and navigation icons. It also offers
 * darkBarFont and whiteBarFont, which leave full screen with dark or light icons.
 */
package com.welraria.base.archit.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

import app.lifecycle2.PresenterLifecycle;

@Deprecated
public abstract class BaseTitleBarActivity<T extends PresenterLifecycle> extends XBaseActivity<T> {

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .transparentBar()
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Leaves full screen, so content no longer draws under the bars. Dark status bar font and
     * navigation icons; whiteBarFont() sets both light.
     */
    public void darkBarFont() {
        ImmersionBar.with(this)
                .fullScreen(false)
                .statusBarDarkFont(true)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Counterpart of darkBarFont: it also leaves full screen, but sets the status bar font and
     * navigation icons light.
     */
    public void whiteBarFont() {
        ImmersionBar.with(this)
                .fullScreen(false)
                .statusBarDarkFont(false)
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs after XBaseActivity's onCreate, so the bars are configured after initView2 has set
        // up the views.
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }
}
