// Stands in for XPopup (com.lxj.xpopup, not served by the registry): a small replacement written
// from this project's callers. A popup is a FrameLayout holding the layout of getImplLayoutId();
// show() puts it on a full-screen translucent Dialog over a shadow layer, animates it in and calls
// onCreate (first show) and onShow; dismiss() animates it out, closes the Dialog and calls onDismiss.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

// A popup is also a LifecycleOwner: created on its first show, resumed while shown, stopped when
// dismissed and destroyed by destroy().
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int DISMISS = 0, SHOWING = 1, SHOW = 2, DISMISSING = 3;

    /** Settings from XPopup.Builder; defaults when the popup is shown without a builder. */
    public PopupInfo popupInfo;
    private Dialog dialog;
    private FrameLayout shadowLayer;
    private boolean created;
    private int status = DISMISS;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public BasePopupView(Context context) {
        super(context);
        // Touches on the popup must not reach the shadow layer, which dismisses on a click.
        setClickable(true);
    }

    /** The layout inflated into the popup the first time it is shown; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper bound of the popup width in px; 0 or less for none. */
    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    /** Upper bound of the popup height in px; 0 or less for none. */
    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Fixed popup width in px; 0 or less to measure the content. */
    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    /** Fixed popup height in px; 0 or less to measure the content. */
    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    /** Runs once per created popup, after the layout of getImplLayoutId() is inflated. */
    protected void onCreate() {
    }

    /** Runs when the show animation has finished. */
    protected void onShow() {
    }

    /** Runs when the popup is gone. */
    protected void onDismiss() {
    }

    /** How the popup sits in the full-screen shadow layer. */
    protected FrameLayout.LayoutParams getLayerParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** Called once the layer and the popup are laid out, before the show animation. */
    protected void onLayerLaidOut(FrameLayout layer) {
    }

    /** Animates the popup in; must run end when done. */
    protected void animateIn(long duration, Runnable end) {
        setAlpha(0f);
        animate().alpha(1f).setDuration(duration).withEndAction(end).start();
    }

    /** Animates the popup out; must run end when done. */
    protected void animateOut(long duration, Runnable end) {
        animate().alpha(0f).setDuration(duration).withEndAction(end).start();
    }

    protected final long animationDuration() {
        int d = popupInfo != null && popupInfo.animationDuration >= 0
                ? popupInfo.animationDuration : XPopup.getAnimationDuration();
        return Math.max(0, d);
    }

    public BasePopupView show() {
        if (status == SHOWING || status == SHOW) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (dialog == null) {
            createDialog();
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        status = SHOWING;
        boolean shadow = !Boolean.FALSE.equals(popupInfo.hasShadowBg);
        shadowLayer.setBackgroundColor(shadow ? XPopup.getShadowBgColor() : 0);
        shadowLayer.setAlpha(0f);
        setAlpha(0f);
        dialog.show();
        shadowLayer.post(() -> {
            if (status != SHOWING) {
                return;
            }
            onLayerLaidOut(shadowLayer);
            long d = animationDuration();
            shadowLayer.animate().alpha(1f).setDuration(d).start();
            animateIn(d, () -> {
                if (status != SHOWING) {
                    return;
                }
                status = SHOW;
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                onShow();
                if (popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onShow(this);
                }
            });
        });
        return this;
    }

    public void dismiss() {
        if (status == DISMISS || status == DISMISSING) {
            return;
        }
        status = DISMISSING;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        animate().cancel();
        long d = animationDuration();
        shadowLayer.animate().alpha(0f).setDuration(d).start();
        animateOut(d, this::doAfterDismiss);
    }

    private void doAfterDismiss() {
        if (status != DISMISSING) {
            return;
        }
        status = DISMISS;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Drops the content and the window; a later show() builds them again. */
    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        status = DISMISS;
        removeAllViews();
        if (shadowLayer != null) {
            shadowLayer.removeView(this);
        }
        created = false;
        dialog = null;
        shadowLayer = null;
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            lifecycleRegistry = new LifecycleRegistry(this);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** True from show() until the dismiss has finished. */
    public boolean isShow() {
        return status != DISMISS;
    }

    public boolean isDismiss() {
        return status == DISMISS;
    }

    private void createDialog() {
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shadowLayer = new FrameLayout(getContext());
        shadowLayer.setOnClickListener(v -> {
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onClickOutside(this);
            }
            if (!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        shadowLayer.addView(this, getLayerParams());
        dialog.setContentView(shadowLayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
                    return true;
                }
                if (!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
                    dismiss();
                }
            }
            return true;
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
    }

    private static int limit(int spec, int fixed, int max) {
        if (fixed > 0) {
            return MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
        }
        if (max > 0) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                return MeasureSpec.makeMeasureSpec(max,
                        mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
        }
        return spec;
    }
}
