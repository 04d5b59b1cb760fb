/*
 * Handles clicks on the banner page's back view by finishing the owning BannerItemActivity, but
 * first passes each click through SingleClickAspect. onClick packs the listener, the view and a
 * join point built from onClickStaticPart into a BannerClickClosure. The aspect then decides
 * whether onClickBody runs. The static initializer must set onClickStaticPart before any click,
 * since every join point refers to it.
 */
package com.welraria.login.activity;

import android.view.View;

import app.util.SingleClickAspect;

import closure.BannerClickClosure;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

public class BannerClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    public final BannerItemActivity activity;

    static {
        ajc$preClinit();
    }

    public BannerClickListener(BannerItemActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("BannerItemActivity.java", BannerClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.login.activity.BannerItemActivity$1", "android.view.View", "view", "",
                "void"), 44);
    }

    // Body of the click, run by the single-click aspect through its closure
    public static final void onClickBody(BannerClickListener listener, View view, JoinPoint joinPoint) {
        // Finishing the activity closes the banner page. The view and join point are not used.
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        // Routes the click through the single-click aspect
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new BannerClickClosure(args).linkClosureAndJoinPoint(69648));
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
