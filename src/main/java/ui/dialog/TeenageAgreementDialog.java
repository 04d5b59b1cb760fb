/*
 * Shows a two-button agreement dialog whose body text has one tappable, blue range that reports
 * taps to the listener. The caller sets the public text fields before the dialog is first shown,
 * because onCreate inflates the binding and bindContent reads them only once. A button tap reaches
 * onClick, which wraps it in a join point and a TeenageAgreementClickClosure and hands it to
 * SingleClickAspect. When that advice proceeds, handleClick runs and calls the listener.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import databinding.TeenageAgreementDialogBinding;

import com.welraria.ui.R;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 青少年模式协议弹框
 */
public class TeenageAgreementDialog extends Dialog implements View.OnClickListener {

    /**
     * Built once by the static initializer and reused for every click join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public Context context;

    /**
     * An empty value keeps the layout's own text, because bindContent skips empty strings.
     */
    public String contentText = "";
    public String leftButtonText = "";
    public String rightButtonText = "";
    public String titleText = "";

    public AgreementDialogListener listener;

    public TeenageAgreementDialogBinding binding;

    static {
        initJoinPoints();
    }

    /**
     * The button paths in handleClick accept a null listener.
     */
    public TeenageAgreementDialog(@NonNull Context context, AgreementDialogListener agreementDialogListener) {
        super(context, R.style.multipleItemDialog);
        this.context = context;
        this.listener = agreementDialogListener;
    }

    /**
     * Click handling behind the aspect's around advice.
     */
    public static final void handleClick(TeenageAgreementDialog dialog, View view, JoinPoint joinPoint) {
        // Only the two button ids are handled; any other id does nothing.
        int viewId = view.getId();
        if (viewId == R.id.tv_left) {
            AgreementDialogListener listener = dialog.listener;
            if (listener != null) {
                listener.onLeftClick(dialog, false);
            }
            // The left button always closes the dialog after notifying, and confirm is always
            // false.
            dialog.dismiss();
        } else if (viewId == R.id.tv_right) {
            // The right button notifies but leaves the dialog open, so the listener decides
            // whether to dismiss it.
            AgreementDialogListener listener = dialog.listener;
            if (listener != null) {
                listener.onRightClick(dialog);
            }
        }
    }

    /**
     * Needs binding, so it runs from onCreate after inflation.
     */
    public final void bindContent() {
        if (!TextUtils.isEmpty(contentText)) {
            binding.tvContent.setText(contentText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            binding.tvTitle.setText(titleText);
        }
        if (!TextUtils.isEmpty(leftButtonText)) {
            binding.tvLeft.setText(leftButtonText);
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            binding.tvRight.setText(rightButtonText);
        }
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        // Copies the text the view shows now, either contentText or the layout default, so the
        // span offsets index into that text.
        SpannableString spannableString = new SpannableString(binding.tvContent.getText());

        //自定义span实现对特定文字设置 超链接事件
        ClickableSpan agreementClickSpan = new ClickableSpan() {
            // The listener is called here without a null check, so one must be set whenever the
            // body text can be tapped.
            @Override
            public void onClick(@NonNull View widget) {
                //框内文字点击回调
                listener.onLinkClick();
            }

            // Skipping super stops ClickableSpan from applying its link colour and underline, so
            // the ForegroundColorSpan below supplies the colour.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Covers characters 8 to 16 (end 17 is exclusive), nine in all. The text must be at least
        // 17 characters long, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(agreementClickSpan, 8, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Uses the same range as the click span, so the tappable characters are the blue ones.
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_blue));
        spannableString.setSpan(blueSpan, 8, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background LinkMovementMethod draws on a pressed span.
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);
        // Without this movement method the ClickableSpan never receives taps.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setText(spannableString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and then set as the whole content view.
        binding = DataBindingUtil.inflate(inflater, R.layout.teenage_agreement_dialog_layout, null, false);
        View parent = binding.getRoot();
        setContentView(parent);
        // Outside taps do not close the dialog; the left button dismisses it.
        setCanceledOnTouchOutside(false);
        bindContent();
    }

    public static AgreementDialogListener listenerOf(TeenageAgreementDialog dialog) {
        return dialog.listener;
    }

    /**
     * Describes onClick(View) as a method-execution join point; the static block runs it before
     * any click.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("TeenageAgreementDialog.java", TeenageAgreementDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.ui.custome.TeenageAgreementDialog",
                        "android.view.View", "v", "", "void"), 123);
    }

    /**
     * Routes the click through the aspect's around advice.
     */
    @Override
    public void onClick(View view) {
        try {
            // A new join point for each click, with this dialog as both this and target and the
            // view as its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The advice receives the join point linked to this closure; proceeding runs
            // handleClick with the packed state.
            aspect.aroundClick(new TeenageAgreementClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Erasure turns the cast to T into a no-op, so a checked exception can leave onClick without
     * being declared or wrapped; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public interface AgreementDialogListener {
        void onLeftClick(Dialog dialog, boolean confirm);

        void onRightClick(Dialog dialog);

        void onLinkClick();
    }
}
