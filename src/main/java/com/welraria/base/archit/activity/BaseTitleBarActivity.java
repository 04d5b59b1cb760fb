package com.welraria.base.archit.activity;

import android.os.Bundle;

import com.welraria.immersionbar.ImmersionBarConfig;

import app.lifecycle2.PresenterLifecycle;

@Deprecated
public abstract class BaseTitleBarActivity<T extends PresenterLifecycle> extends XBaseActivity<T> {

    public void initImmersionBar() {
        ImmersionBarConfig.with(this)
                .fullScreen(true)
                .transparentBar()
                .statusBarDarkFont()
                .keyboardEnable(false)
                .navigationBarDarkIcon(true)
                .apply();
    }

    /**
     * Leaves full screen, so content no longer draws under the bars. Only the navigation icon
     * colour differs from whiteBarFont().
     */
    public void darkBarFont() {
        ImmersionBarConfig.with(this)
                .fullScreen(false)
                .statusBarDarkFont()
                .statusBarDarkFont()
                .keyboardEnable(false)
                .navigationBarDarkIcon(true)
                .apply();
    }

    public void whiteBarFont() {
        ImmersionBarConfig.with(this)
                .fullScreen(false)
                .statusBarDarkFont()
                .statusBarDarkFont()
                .keyboardEnable(false)
                .navigationBarDarkIcon(false)
                .apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }
}
