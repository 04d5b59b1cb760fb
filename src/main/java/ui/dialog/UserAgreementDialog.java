/*
 * Shows a two-button user-agreement dialog whose body text has two tappable blue ranges, one for
 * the privacy policy and one for the user agreement, each reporting to its own listener method.
 * The caller sets the public text fields before first show, since onCreate inflates the binding
 * and bindContent reads them once. A button tap enters onClick, which builds a join point and a
 * UserAgreementClickClosure and passes them to SingleClickAspect. When the advice proceeds,
 * handleClick notifies the listener. The left button then dismisses the dialog, while the right
 * one leaves it open.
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

import databinding.UserAgreementDialogBinding;

import com.welraria.ui.R;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用户协议弹框
 */
public class UserAgreementDialog extends Dialog implements View.OnClickListener {

    /**
     * Created once in the static initializer and shared by every click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public Context context;

    /**
     * An empty value keeps the layout's default text, because bindContent ignores empty strings.
     */
    public String contentText = "";
    public String leftButtonText = "";
    public String rightButtonText = "";
    public String titleText = "";

    public UserAgreementDialogListener listener;

    public UserAgreementDialogBinding binding;

    static {
        initJoinPoints();
    }

    /**
     * handleClick checks for a null listener, but the text spans do not.
     */
    public UserAgreementDialog(@NonNull Context context, UserAgreementDialogListener agreementDialogListener) {
        super(context, R.style.multipleItemDialog);
        this.context = context;
        this.listener = agreementDialogListener;
    }

    /**
     * Click handling behind the aspect's around advice.
     */
    public static final void handleClick(UserAgreementDialog dialog, View view, JoinPoint joinPoint) {
        // Ids other than the two buttons are ignored.
        int viewId = view.getId();
        if (viewId == R.id.tv_left) {
            UserAgreementDialogListener listener = dialog.listener;
            if (listener != null) {
                listener.onLeftClick(dialog, false);
            }
            // Always dismisses after the left button, and passes confirm as false.
            dialog.dismiss();
        } else if (viewId == R.id.tv_right) {
            // Dismissal after the right button is left to the listener.
            UserAgreementDialogListener listener = dialog.listener;
            if (listener != null) {
                listener.onRightClick(dialog);
            }
        }
    }

    /**
     * Reads binding, so it is called from onCreate after inflation.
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
        // Wraps the text the view shows now, either contentText or the layout default, so the
        // fixed offsets below apply to that text.
        SpannableString spannableString = new SpannableString(binding.tvContent.getText());

        //自定义span实现对特定文字设置 超链接事件
        ClickableSpan privacySpan = new ClickableSpan() {
            // Called without a null check, so a listener must exist whenever the text can be
            // tapped.
            @Override
            public void onClick(@NonNull View widget) {
                listener.onPrivacyClick();
            }

            // Not calling super drops ClickableSpan's default link colour and underline; the blue
            // comes from the ForegroundColorSpan.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onUserAgreementClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // The privacy span covers characters 7 to 12, six in all, because the end offset is
        // exclusive.
        spannableString.setSpan(privacySpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The agreement span covers characters 14 to 19, which leaves character 13 unstyled
        // between the two. The text must have at least 20 characters, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(userAgreementSpan, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Two colour span objects are needed because setting one span object again moves it
        // instead of adding a second range.
        ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_blue));
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_blue));
        spannableString.setSpan(blueSpan1, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(blueSpan2, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops LinkMovementMethod from tinting the pressed range.
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);
        // ClickableSpan taps are only delivered with this movement method.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setText(spannableString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then used as the dialog's entire content.
        binding = DataBindingUtil.inflate(inflater, R.layout.user_agreement_dialog_layout, null, false);
        View parent = binding.getRoot();
        setContentView(parent);
        // Outside taps cannot close the dialog.
        setCanceledOnTouchOutside(false);
        bindContent();
    }

    public static UserAgreementDialogListener listenerOf(UserAgreementDialog dialog) {
        return dialog.listener;
    }

    /**
     * Builds the method-execution static part for onClick(View) once, when the class loads.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("UserAgreementDialog.java", UserAgreementDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.ui.custome.UserAgreementDialog",
                        "android.view.View", "v", "", "void"), 137);
    }

    /**
     * Routes the click through the aspect's around advice.
     */
    @Override
    public void onClick(View view) {
        try {
            // Each click gets its own join point, with the dialog as this and target and the view
            // as the single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The advice gets the closure-linked join point, and proceeding calls handleClick with
            // the packed state.
            aspect.aroundClick(new UserAgreementClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of erasure the cast does nothing, so any Throwable, checked ones included,
        // leaves onClick unchanged.
        throw (T) throwable;
    }

    public interface UserAgreementDialogListener {
        void onLeftClick(Dialog dialog, boolean confirm);

        void onRightClick(Dialog dialog);

        void onUserAgreementClick();

        void onPrivacyClick();
    }
}
