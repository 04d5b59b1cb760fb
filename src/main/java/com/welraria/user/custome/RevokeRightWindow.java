/*
 * Shows a two-button bottom sheet. Cancel only dismisses, while confirm dismisses and then calls
 * handleRefreshTokenExpire on the hosting activity. Each button's handler builds an AspectJ join
 * point from one of two static parts, made in the class initialiser, and hands a closure to
 * SingleClickAspect.aroundClick. The matching static body runs only when the aspect proceeds.
 */
package com.welraria.user.custome;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welraria.user.R;
import com.welraria.user.activity.AccountSettingActivity;
import com.lxj.xpopup.core.BottomPopupView;

import closure.EnsureClickClosure;
import closure.RevokeCancelClickClosure;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import app.util.SingleClickAspect;

public class RevokeRightWindow extends BottomPopupView {
    public static JoinPoint.StaticPart ensureClickStaticPart;
    public static JoinPoint.StaticPart cancelClickStaticPart;

    /**
     * Used by onEnsureClickBody to reach the host. It must be an AccountSettingActivity, or the
     * cast there fails.
     */
    public Context context;

    static {
        initStaticParts();
    }

    public RevokeRightWindow(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_revoke_right_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tv_revoke_right_cancel);
        TextView tvEnsure = findViewById(R.id.tv_revoke_right_ensure);
        tvCancel.setOnClickListener(v -> onCancelClick(v));
        tvEnsure.setOnClickListener(v -> onEnsureClick(v));
    }

    // Join point metadata for the woven click handlers
    public static void initStaticParts() {
        // One static part per button. The ensure handler uses ensureClickStaticPart and cancel
        // uses cancelClickStaticPart, so the aspect sees the right signature for each.
        Factory factory = new Factory("RevokeRightWindow.java", RevokeRightWindow.class);
        ensureClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1", "com.welraria.user.custome.RevokeRightWindow",
                        "android.view.View", "v", "", "void"), 34);
        cancelClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0", "com.welraria.user.custome.RevokeRightWindow",
                        "android.view.View", "v", "", "void"), 31);
    }

    // Clicks run through the aspect's around advice
    private void onCancelClick(View v) {
        // Passes the args as {window, view, join point}, the same order as the body methods'
        // parameters. onEnsureClick below follows the same steps.
        try {
            JoinPoint joinPoint = Factory.makeJP(cancelClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new RevokeCancelClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void onEnsureClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ensureClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new EnsureClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onCancelClickBody(RevokeRightWindow window, View v, JoinPoint joinPoint) {
        window.dismiss();
    }

    public static final void onEnsureClickBody(RevokeRightWindow window, View v, JoinPoint joinPoint) {
        // The sheet is closed first. A null context skips the activity call but still leaves the
        // sheet dismissed.
        window.dismiss();
        Context context = window.context;
        if (context != null) {
            ((AccountSettingActivity) context).handleRefreshTokenExpire();
        }
    }

    /**
     * Rethrows any Throwable unchanged. The erased cast lets checked exceptions escape without
     * wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
