/*
 * Shows a dialog with one text input, whose submit button passes the typed text to a listener.
 * onCreate inflates the layout and calls bindViews. bindViews sets any non-empty labels, wires
 * both buttons to this dialog, and swaps the input frame's background as the field gains or loses
 * focus. Button clicks go through the single-click aspect into handleClick, which routes by view
 * id.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.util.SingleClickAspect;
import b7.RedeemMemberDialogBinding;
import com.welraria.ui.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RedeemMemberDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public Listener listener;
    public RedeemMemberDialogBinding binding;
    /**
     * When true before creation, bindViews hides the cancel button and its divider but leaves
     * submit.
     */
    public boolean hideButtons = false;


    /**
     * An empty string keeps the layout's text, since bindViews copies only non-empty values.
     */
    public String message = "";
    public String submitText = "";
    public String cancelText = "";
    public String title = "";

    public RedeemMemberDialog(@NonNull Context context,
                              Listener listener) {
        super(context, R.style.multipleItemDialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * This must run after binding is inflated in onCreate. A with-method used after that changes a
     * field but not the views.
     */
    public final void bindViews() {
        RedeemMemberDialog dialog = this;

        // Each focus change picks the focused or unfocused background for the frame around the
        // input.
        binding.edtInput.setOnFocusChangeListener((v, hasFocus) -> dialog.updateFocusBackground(v, hasFocus));
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(submitText)) {
            binding.tvSubmit.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            binding.tvCancel.setText(cancelText);
        }
        if (hideButtons) {
            binding.divider.setVisibility(View.GONE);
            binding.tvCancel.setVisibility(View.GONE);
        }
        binding.tvSubmit.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.redeem_member_dialog_layout, null, false);
        setContentView(binding.getRoot());
        // Outside touches are ignored, so the dialog closes through a button or a back press.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    // Click handling is routed through the single-click aspect.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(factory, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new RedeemMemberClickAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect throws is rethrown unchanged, even if it is checked.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart factory;

    public static final void handleClick(RedeemMemberDialog dialog, View v, JoinPoint joinPoint) {
        // Cancel notifies when a listener exists and always dismisses.
        if (v.getId() == R.id.tv_cancel_multiple_dialog) {
            if (dialog.listener != null)
                dialog.listener.onCancel(dialog);
            dialog.dismiss();
        } else if (v.getId() == R.id.tv_submit_multiple_dialog) {
            // With no listener, submit does nothing, not even clear focus.
            if (dialog.listener == null) return;
            Editable editable = dialog.binding.edtInput.getText();
            // Clearing focus fires the focus listener, which restores the unfocused background
            // before the callback runs.
            dialog.binding.edtInput.clearFocus();
            View editLayout = dialog.binding.inputLayout;
            View focusView = editLayout.findFocus();
            // A null Editable skips the callback. An empty field still reaches onSubmit as an
            // empty string, and the dialog stays open for the listener to close.
            if (null != editable) {
                String text = editable.toString();
                dialog.listener.onSubmit(dialog, text);
            }
        }
    }

    static {
        initFactory();
    }

    public static void initFactory() {
        Factory factory = new Factory("RedeemMemberDialog.java", RedeemMemberDialog.class);
        // The signature describes a public onClick taking one View named v and returning void.
        RedeemMemberDialog.factory = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.ui.custome.RedeemMemberDialog", "android.view.View", "v", "", "void"), 105);
    }

    public interface Listener {
        void onSubmit(Dialog dialog, String text);

        void onCancel(Dialog dialog);
    }

    /**
     * Each with-method stores its value and returns this, so calls chain before show.
     */
    public RedeemMemberDialog withCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public RedeemMemberDialog withSubmitText(String text) {
        this.submitText = text;
        return this;
    }

    public RedeemMemberDialog withTitle(String title) {
        this.title = title;
        return this;
    }
    /**
     * This sets the input frame to a rounded focused shape or a rounded unfocused shape, depending
     * on hasFocus.
     */
    private void updateFocusBackground(View view,boolean hasFocus){
        binding.inputLayout.setBackgroundResource(hasFocus ? R.drawable.shape_corner_8_edit_focus : R.drawable.shape_corner_8_edit_un_focus);
    }
}
