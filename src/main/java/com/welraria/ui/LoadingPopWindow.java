/*
 * Centered popup whose body is pop_loading_layout; once created, it loads loading.json into its
 * Lottie view and sets it repeating.
 */
package com.welraria.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centered popup that plays a looping loading animation.
 */
public class LoadingPopWindow extends CenterPopupView {
    @Override
    public void onCreate() {
        super.onCreate();
        LottieAnimationView animationView = findViewById(R.id.lottie_loading);
        animationView.setAnimation("loading.json");
        // Integer.MAX_VALUE repeats keep the animation going for as long as the popup is shown.
        animationView.setRepeatCount(Integer.MAX_VALUE);

    }

    public LoadingPopWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_loading_layout;
    }

}
