/*
 * Shows a policy-update notice whose title, heading and body come from string resources chosen by
 * policyType. Part of the body is made tappable. bindContent first applies any custom strings in
 * the fields. The policyType branch then overwrites the title, heading and body for types 0 to 2.
 * The two buttons take the aspect-wrapped path into handleClick. The links inside the body call
 * the listener directly from their spans.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.util.SingleClickAspect;
import b7.PolicyUpdateDialogBinding;
import com.welraria.ui.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PolicyUpdateDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public Listener listener;
    public PolicyUpdateDialogBinding binding;
    /**
     * Values 0, 1 and 2 select a resource set in bindContent. Any other value only logs and keeps
     * the custom or layout text.
     */
    public int policyType;

    public String content = "";
    public String buttonLeft = "";
    public String buttonRight = "";
    public String title = "";

    public PolicyUpdateDialog(@NonNull Context context, int policyType, Listener listener) {
        super(context, R.style.multipleItemDialog);
        this.context = context;
        this.listener = listener;
        this.policyType = policyType;
    }

    /**
     * This must run after onCreate has inflated binding.
     */
    public final void bindContent() {
        if (!TextUtils.isEmpty(this.content)) {
            binding.tvContent.setText(this.content);
        }
        if (!TextUtils.isEmpty(this.title)) {
            binding.tvTitle.setText(this.title);
        }
        if (!TextUtils.isEmpty(this.buttonLeft)) {
            binding.tvLeft.setText(this.buttonLeft);
        }
        if (!TextUtils.isEmpty(this.buttonRight)) {
            binding.tvRight.setText(this.buttonRight);
        }
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        // The switch runs after the custom strings, so for types 0 to 2 a custom title or content
        // is replaced. Custom button labels survive because no case changes them.
        switch (policyType) {
            case 0:
                binding.tvTitle.setText(R.string.string_policy_update_agreement_title_1);
                binding.tvContentHead.setText(R.string.string_policy_update_content_head_1);
                binding.tvContent.setText(R.string.string_policy_update_content_1);
                // The resource text is set first and then read back, so the spans can be laid over
                // the exact text the view shows.
                SpannableString string_0 = new SpannableString(binding.tvContent.getText());
                // With SPAN_EXCLUSIVE_EXCLUSIVE and an end of 22, characters 12 through 21 form
                // the link. The resource string must be at least 22 characters long, or setSpan
                // throws IndexOutOfBoundsException.
                string_0.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onPrivacyClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Turning off the underline leaves only the blue color span to mark the
                        // link.
                        ds.setUnderlineText(false);
                    }

                }, 12, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The color span covers the same 12 to 22 range as the click span, so the tappable
                // text and the blue text match.
                string_0.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_blue)), 12, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvContent.setText(string_0);

                break;

            // Type 1 follows the type 0 pattern, but the link goes to the agreement and covers
            // characters 12 through 19.
            case 1:
                binding.tvTitle.setText(R.string.string_policy_update_agreement_title_0);
                binding.tvContentHead.setText(R.string.string_policy_update_content_head_0);
                binding.tvContent.setText(R.string.string_policy_update_content_0);
                SpannableString string_1 = new SpannableString(binding.tvContent.getText());
                string_1.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onAgreementClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 12, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string_1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_blue)), 12, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvContent.setText(string_1);
                break;

            case 2:
                binding.tvTitle.setText(R.string.string_policy_update_agreement_title_2);
                binding.tvContentHead.setText(R.string.string_policy_update_content_head_2);
                binding.tvContent.setText(R.string.string_policy_update_content_2);
                SpannableString string_2 = new SpannableString(binding.tvContent.getText());
                // Type 2 needs two separate span objects, because one span instance set twice on a
                // Spannable only moves to the new range.
                ClickableSpan agreement = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onAgreementClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                ClickableSpan privacy = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onPrivacyClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                // These are two adjacent links: agreement on 12 through 19 and privacy on 20
                // through 29. Each end is exclusive, so character 20 belongs only to the privacy
                // link. The text must be at least 30 characters long.
                string_2.setSpan(agreement, 12, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string_2.setSpan(privacy, 20, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string_2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_blue)), 12, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string_2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_blue)), 20, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvContent.setText(string_2);

                break;

            default:
                // An unknown type only logs, leaving the text from the fields or the layout.
                Log.i("PolicyUpdateDialog", "default:" + policyType);
        }
        // A highlight color of 0 is fully transparent, so tapping a link shows no pressed
        // background.
        binding.tvContent.setHighlightColor(0);
        // Without LinkMovementMethod, the ClickableSpans above would never receive taps.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.policy_update_dialog_layout, null, false);
        setContentView(binding.getRoot());
        // Outside touches are ignored, so a button or back press is needed to leave.
        setCanceledOnTouchOutside(false);
        bindContent();
    }

    // Click handling is routed through the single-click aspect.
    @Override
    public void onClick(View v) {
        try {
            // factory comes from the static initializer, so it is ready before the first click.
            JoinPoint joinPoint = Factory.makeJP(factory, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new PolicyUpdateClickAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect or handler propagates unchanged, even a checked one.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart factory;

    /**
     * Left notifies with false and always dismisses. Right only notifies, so the dialog stays open
     * until the listener closes it.
     */
    public static final void handleClick(PolicyUpdateDialog dialog, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.tv_left) {
            if (dialog.listener != null)
                dialog.listener.onLeftClick(dialog, false);
            dialog.dismiss();
        } else if (v.getId() == R.id.tv_right) {
            if (dialog.listener != null)
                dialog.listener.onRightClick(dialog);
        }
    }

    static {
        initFactory();
    }

    public static void initFactory() {
        Factory factory = new Factory("PolicyUpdateDialog.java", PolicyUpdateDialog.class);
        // The signature describes a public onClick taking one View named v and returning void. The
        // aspect reaches it through the join point.
        PolicyUpdateDialog.factory = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.ui.custome.PolicyUpdateDialog", "android.view.View", "v", "", "void"), 194);
    }

    /**
     * The two link callbacks fire from spans in the body text. The other two fire from the buttons
     * through handleClick.
     */
    public interface Listener {

        void onAgreementClick();

        void onPrivacyClick();

        void onRightClick(Dialog dialog);

        void onLeftClick(Dialog dialog, boolean b);
    }
}
