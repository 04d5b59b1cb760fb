/*
 * Shows a bottom sheet with one confirm button. Confirming dismisses the sheet and asks the
 * hosting activity's presenter to delete the account. The button's lambda calls onLogoutClick,
 * which builds an AspectJ join point from the static part and passes a LogoutClickClosure to
 * SingleClickAspect.aroundClick. onLogoutClickBody runs only if the aspect lets the closure
 * proceed. The class initialiser sets the static part, so it is ready before any click.
 */
package com.welraria.user.custome;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welraria.user.R;
import com.welraria.user.activity.AccountSettingActivity;
import com.lxj.xpopup.core.BottomPopupView;

import closure.LogoutClickClosure;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import app.util.SingleClickAspect;

public class AccountLogoutPopWindow extends BottomPopupView {
    public static JoinPoint.StaticPart logoutClickStaticPart;

    public Context context;

    static {
        initStaticParts();
    }

    public AccountLogoutPopWindow(@NonNull Context context) {
        super(context);
        // Kept so onLogoutClickBody can reach the host. It must be an AccountSettingActivity, or
        // the cast there fails.
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_account_logout_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvEnsureLogout = findViewById(R.id.tv_logout_pop_logout_ensure);
        tvEnsureLogout.setOnClickListener(v -> onLogoutClick(v));
    }

    // Join point metadata for the woven click handler
    public static void initStaticParts() {
        Factory factory = new Factory("AccountLogoutPopWindow.java", AccountLogoutPopWindow.class);
        logoutClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0", "com.welraria.user.custome.AccountLogoutPopWindow",
                        "android.view.View", "v", "", "void"), 30);
    }

    // The click runs through the aspect's around advice
    private void onLogoutClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(logoutClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new LogoutClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Dismisses before touching the context. A null context skips the delete call, but the sheet
     * is still dismissed.
     */
    public static final void onLogoutClickBody(AccountLogoutPopWindow window, View v, JoinPoint joinPoint) {
        window.dismiss();
        Context context = window.context;
        if (context != null) {
            ((AccountSettingActivity) context).getPresenter().deleteAccount();
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included. The cast to T is erased at runtime,
     * so nothing is wrapped, and the caller's throw never receives a return value.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
