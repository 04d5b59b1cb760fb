/*
 * Builds a simple two-button message dialog through chained setters. The only way to create one is
 * newInstance. Its private constructors apply the common_dialog theme, inflate the layout and look
 * up the title, content and two button views, so every setter works right after creation and
 * before showing. Setters return the same dialog, and the getters hand out the underlying
 * TextViews for changes the setters don't cover. showWithHideBar is an alternative to show that
 * puts immersive full-screen system UI flags on the dialog window.
 */
package com.welraria.sport.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welraria.base.R;

public class CommonDialog extends Dialog {
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvLeft;
    private TextView mTvRight;

    private CommonDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_dialog_common);
        mTvContent = (TextView) findViewById(R.id.tv_content_dialog_common);
        mTvLeft = (TextView) findViewById(R.id.tv_left_dialog_common);
        mTvRight = (TextView) findViewById(R.id.tv_right_dialog_common);
    }

    public CommonDialog contentMessage(String message) {
        mTvContent.setText(message);
        return this;
    }

    public CommonDialog contentMessage(int resourceId) {
        mTvContent.setText(resourceId);
        return this;
    }

    public CommonDialog title(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public CommonDialog title(int resourceId) {
        mTvTitle.setText(resourceId);
        return this;
    }

    /**
     * Each button setter also forces its button VISIBLE. The given listener is attached as is and
     * does not dismiss the dialog by itself.
     */
    public CommonDialog leftButton(int resourceId, View.OnClickListener clickListener) {
        mTvLeft.setVisibility(View.VISIBLE);
        mTvLeft.setText(resourceId);
        mTvLeft.setOnClickListener(clickListener);
        return this;
    }

    public CommonDialog rightButton(int resourceId, View.OnClickListener clickListener) {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(resourceId);
        mTvRight.setOnClickListener(clickListener);
        return this;
    }

    public CommonDialog leftButton(CharSequence text, View.OnClickListener clickListener) {
        mTvLeft.setVisibility(View.VISIBLE);
        mTvLeft.setText(text);
        mTvLeft.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Wraps the callback so it receives this dialog, which lets the caller dismiss it. With a null
     * listener the click does nothing, but the button still shows.
     */
    public CommonDialog leftButton(CharSequence text, OnLeftClickListener listener) {
        mTvLeft.setVisibility(View.VISIBLE);
        mTvLeft.setText(text);
        mTvLeft.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
        return this;
    }

    public CommonDialog rightButton(CharSequence text, View.OnClickListener clickListener) {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(text);
        mTvRight.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Same wrapping as the left variant, for the right button and OnRightClickListener.
     */
    public CommonDialog rightButton(CharSequence text, OnRightClickListener listener) {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(text);
        mTvRight.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
        return this;
    }

    /**
     * setContentView must run before initView, because the dialog's findViewById only finds views
     * once its content is set.
     */
    private CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.common_dialog_layout);
        initView();
    }

    /**
     * The flags lay content out behind the status and navigation bars and hide both.
     * IMMERSIVE_STICKY lets a swipe bring them back briefly before they hide again.
     */
    private void fullScreenImmersive(View view) {
        //此处可执行隐藏状态栏或者调整布局的代码
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    public static CommonDialog newInstance(Context context) {
        return new CommonDialog(context);
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels (sp).
     */
    public CommonDialog contentMessageSize(int contentMessageSize) {
        mTvContent.setTextSize(contentMessageSize);
        return this;
    }

    public TextView getContentTextView() {
        return mTvContent;
    }

    public TextView getLeftButton() {
        return mTvLeft;
    }

    public TextView getRightButton() {
        return mTvRight;
    }

    public TextView getTitleTextView() {
        return mTvTitle;
    }

    public CommonDialog hideTitle() {
        mTvTitle.setVisibility(View.GONE);
        return this;
    }

    /**
     * Hides the left button with GONE, which also removes its space from the layout; a later
     * leftButton call shows it again.
     */
    public CommonDialog leftButtonVisibility() {
        mTvLeft.setVisibility(View.GONE);
        return this;
    }

    public CommonDialog leftColorButton(int color) {
        mTvLeft.setTextColor(color);
        return this;
    }

    public CommonDialog rightColorButton(int color) {
        mTvRight.setTextColor(color);
        return this;
    }

    /**
     * The window is non-focusable while it is shown and the immersive flags go on its decor view,
     * so it first appears without taking input focus. Clearing the flag afterwards lets it receive
     * touches and keys normally.
     */
    public void showWithHideBar() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();

        fullScreenImmersive(getWindow().getDecorView());

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public interface OnLeftClickListener {
        void onClick(Dialog dialog);
    }

    public interface OnRightClickListener {
        void onClick(Dialog dialog);
    }
}
