/*
 * Shows a bottom sheet with three choices: take a photo, open the gallery, or cancel. The first
 * two are reported to the caller's ActionListener. Each button's handler builds an AspectJ join
 * point from its own static part, made in the class initialiser, and hands a matching closure to
 * SingleClickAspect.aroundClick. Only if the aspect proceeds does the matching static body run.
 * The photo and gallery bodies call the listener and then dismiss, while cancel only dismisses.
 */
package com.welraria.user.custome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welraria.user.R;
import com.lxj.xpopup.core.BottomPopupView;

import closure.FeedbackCancelClickClosure;
import closure.GalleryClickClosure;
import closure.PhotographClickClosure;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import app.util.SingleClickAspect;

@SuppressLint("ViewConstructor")
public class AddFeedbackPopWindow extends BottomPopupView {
    public static JoinPoint.StaticPart cancelClickStaticPart;
    public static JoinPoint.StaticPart galleryClickStaticPart;
    public static JoinPoint.StaticPart photographClickStaticPart;

    /**
     * Fixed at construction and not null-checked. With a null listener, the photo and gallery
     * bodies throw before dismiss runs, while cancel still closes the sheet.
     */
    public final ActionListener listener;

    static {
        initStaticParts();
    }

    public AddFeedbackPopWindow(@NonNull Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_add_feedback_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvUsePhotograph = findViewById(R.id.tv_photograph);
        TextView tvOpenGallery = findViewById(R.id.tv_open_gallery);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvUsePhotograph.setOnClickListener(v -> onPhotographClick(v));
        tvOpenGallery.setOnClickListener(v -> onGalleryClick(v));
        tvCancel.setOnClickListener(v -> onCancelClick(v));
    }

    // Join point metadata for the woven click handlers
    public static void initStaticParts() {
        // Builds one static part for each click path. Each handler below must use its own field,
        // or the aspect sees the signature of a different lambda.
        Factory factory = new Factory("AddFeedbackPopWindow.java", AddFeedbackPopWindow.class);
        cancelClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$2", "com.welraria.user.custome.AddFeedbackPopWindow",
                        "android.view.View", "v", "", "void"), 42);
        galleryClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1", "com.welraria.user.custome.AddFeedbackPopWindow",
                        "android.view.View", "v", "", "void"), 39);
        photographClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0", "com.welraria.user.custome.AddFeedbackPopWindow",
                        "android.view.View", "v", "", "void"), 35);
    }

    // Clicks run through the aspect's around advice
    private void onPhotographClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(photographClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new PhotographClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void onGalleryClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(galleryClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new GalleryClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void onCancelClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(cancelClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new FeedbackCancelClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The listener is called while the sheet is still showing. If the listener throws, dismiss is
     * skipped.
     */
    public static final void onPhotographClickBody(AddFeedbackPopWindow window, View v, JoinPoint joinPoint) {
        window.listener.usePhotograph();
        window.dismiss();
    }

    public static final void onGalleryClickBody(AddFeedbackPopWindow window, View v, JoinPoint joinPoint) {
        window.listener.openGallery();
        window.dismiss();
    }

    /**
     * Reports nothing to the listener.
     */
    public static final void onCancelClickBody(AddFeedbackPopWindow window, View v, JoinPoint joinPoint) {
        window.dismiss();
    }

    /**
     * Rethrows the caught Throwable as is. The generic cast is erased, so checked exceptions pass
     * out without wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Implemented by the sheet's caller. Each method runs once for each photo or gallery click the
     * aspect lets through, and the sheet is dismissed right after.
     */
    public interface ActionListener {
        void usePhotograph();

        void openGallery();
    }
}
