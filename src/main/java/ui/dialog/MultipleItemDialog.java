/*
 * Shows a two-button message dialog. Its optional title, message and button labels are set through
 * chained with-methods before the dialog is shown. onCreate inflates the layout and calls
 * bindViews, which copies each non-empty string into its view and wires both buttons to this
 * dialog. A click goes to onClick, which builds a join point and hands the single-click aspect a
 * closure around handleClick. handleClick routes by view id to the listener.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.util.SingleClickAspect;
import b7.MultipleDialogBinding;
import com.welraria.ui.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MultipleItemDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public Listener listener;
    public MultipleDialogBinding binding;
    public boolean enable = false;
    public boolean hideButtons = false;


    /**
     * An empty string keeps the text the layout already has, because bindViews copies only
     * non-empty values.
     */
    public String title = "";
    public String cancelButtonText = "";
    public String submitButtonText = "";
    public String content = "";

    public MultipleItemDialog(@NonNull Context context,
                              Listener listener) {
        super(context, R.style.multipleItemDialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * This must run after binding is inflated, and only onCreate calls it. A with-method used
     * after the dialog is created changes a field but not the views.
     */
    public final void bindViews() {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
            // A title also sets the message size to 20 and removes its padding. Without a title,
            // the layout's own size and padding stay.
            binding.tvContent.setTextSize(20f);
            binding.tvContent.setPadding(0, 0, 0, 0);
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(cancelButtonText)) {
            binding.tvCancel.setText(cancelButtonText);
        }
        if (!TextUtils.isEmpty(submitButtonText)) {
            binding.tvSubmit.setText(submitButtonText);
        }
        // Hiding removes only tvSubmit and its divider. tvCancel stays, and its view is the one
        // handled as submit (see MultipleDialogLayoutBinding).
        if (hideButtons) {
            binding.divider.setVisibility(View.GONE);
            binding.tvSubmit.setVisibility(View.GONE);
        }
        binding.tvCancel.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.multiple_dialog_layout, null, false);
        setContentView(binding.getRoot());
        // Outside touches are ignored, so the dialog closes through a button handler or a back
        // press.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    // Click handling is routed through the single-click aspect.
    @Override
    public void onClick(View v) {
        try {
            // factory is set by the static initializer, so it is ready before any instance exists.
            JoinPoint joinPoint = Factory.makeJP(factory, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new MultipleDialogClickAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect throws, checked or not, propagates as is instead of being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart factory;

    /**
     * Cancel notifies with false and dismisses even with no listener. Submit only notifies, so the
     * listener must close the dialog itself.
     */
    public static final void handleClick(MultipleItemDialog dialog, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.tv_cancel_multiple_dialog) {
            if (dialog.listener != null)
                dialog.listener.onCancel(dialog, false);
            dialog.dismiss();
        } else if (v.getId() == R.id.tv_submit_multiple_dialog) {
            if (dialog.listener != null)
                dialog.listener.onSubmit(dialog);
        }
    }

    static {
        initFactory();
    }

    public static void initFactory() {
        Factory factory = new Factory("MultipleItemDialog.java", MultipleItemDialog.class);
        // The signature describes a public onClick taking one View named v and returning void. The
        // aspect can read it from the join point.
        MultipleItemDialog.factory = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.ui.custome.MultipleItemDialog", "android.view.View", "v", "", "void"), 110);
    }

    public interface Listener {
        void onSubmit(Dialog dialog);

        void onCancel(Dialog dialog, boolean enable);
    }

    /**
     * Each with-method stores its value and returns this, so calls chain, for example new
     * MultipleItemDialog(ctx, l).withTitle(t).withMessage(m).
     */
    public MultipleItemDialog withSubmitText(String text) {
        this.submitButtonText = text;
        return this;
    }

    public MultipleItemDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public MultipleItemDialog withCancelText(String text) {
        this.cancelButtonText = text;
        return this;
    }

    public MultipleItemDialog withMessage(String message) {
        this.content = message;
        return this;
    }

    /**
     * This only has an effect before the dialog is created, since bindViews reads the flag once.
     */
    public MultipleItemDialog hideButtons() {
        this.hideButtons = true;
        return this;
    }
}
