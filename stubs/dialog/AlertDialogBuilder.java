/*
 * Stand-in for the maker's common alert dialog (AlertDialogBuilder), which has no published
 * artifact. Written from its callers in this project: a title, a message (or a custom content
 * view) and up to two buttons, built in code without layout resources.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * 通用提示弹窗: title, message and a negative/positive button pair. Each setter returns the
 * builder so calls can be chained; {@link #show()} shows the dialog.
 */
public class AlertDialogBuilder {
    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentView;
    private final TextView negativeButton;
    private final TextView positiveButton;

    public static AlertDialogBuilder create(Context context) {
        return new AlertDialogBuilder(context);
    }

    protected AlertDialogBuilder(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        root.setBackground(background);
        int padding = dp(20);
        root.setPadding(padding, padding, padding, dp(12));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(12), 0, dp(12));
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new FrameLayout(context);
        contentView.setVisibility(View.GONE);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = newButton(Color.GRAY);
        positiveButton = newButton(Color.parseColor("#FF6A00"));
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(44), 1f));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(44), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView newButton(int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(color);
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public AlertDialogBuilder hideTitle() {
        titleView.setVisibility(View.GONE);
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setTitle(@StringRes int title) {
        return setTitle(context.getString(title));
    }

    /** Puts the alert icon before the title. */
    public AlertDialogBuilder setIcon() {
        titleView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
        titleView.setCompoundDrawablePadding(dp(6));
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        messageView.setText(message);
        if (message instanceof Spanned) {
            // Lets ClickableSpans in the message react to taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMessageTextSize(float sp) {
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public TextView getMessageView() {
        return messageView;
    }

    /** Replaces the message with a custom view. */
    public AlertDialogBuilder setContentView(View view) {
        messageView.setVisibility(View.GONE);
        contentView.removeAllViews();
        contentView.addView(view);
        contentView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(@StringRes int text, View.OnClickListener listener) {
        return setPositiveButton(context.getString(text), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(@StringRes int text, View.OnClickListener listener) {
        return setNegativeButton(context.getString(text), listener);
    }

    /** Hides the positive button; setting it again afterwards shows it again. */
    public AlertDialogBuilder hidePositiveButton() {
        positiveButton.setVisibility(View.GONE);
        return this;
    }

    /** Hides the negative button; setting it again afterwards shows it again. */
    public AlertDialogBuilder hideNegativeButton() {
        negativeButton.setVisibility(View.GONE);
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertDialogBuilder show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
