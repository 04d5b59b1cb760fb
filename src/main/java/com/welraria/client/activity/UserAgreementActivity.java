/*
 * Shows the consent screen: two text blocks whose embedded words open the user agreement and
 * privacy policy web pages, plus agree and refuse buttons. Agreeing stores consent in
 * ClientConfig, notifies the SessionListener, opens the auth host route and finishes; refusing
 * shows a dialog whose ExitDialogCallback finishes the activity on cancel.
 */
package com.welraria.client.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.client.R;
import com.welraria.framework.LZ;

import app.util.ClickDebouncer;
import util.SingleClick;

import app.session.SessionListener;

import config.ClientConfig;

import app.core2.Services;

import ui.dialog.MultipleItemDialog;

@Route(path = "/main/userAgreement")
public class UserAgreementActivity extends BaseTitleBarActivity implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_use_statement);
        initView();
    }

    public final void initView() {
        TextView textTop = findViewById(R.id.tv_content_top);
        TextView textBottom = findViewById(R.id.tv_content_bottom);
        textTop.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明，否则会一直出现高亮
        textBottom.setHighlightColor(Color.TRANSPARENT);
        // The layout texts are wrapped so spans can be attached; the fixed span offsets below only
        // fit those exact strings.
        SpannableString spTop = new SpannableString(textTop.getText());
        SpannableString spBottom = new SpannableString(textBottom.getText());
        // Each span opens its page and turns off the default underline; the same two instances are
        // reused in both texts.
        ClickableSpan statementClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showUserAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        ClickableSpan policyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        // Offsets are character positions with an exclusive end, so 31 to 37 covers six
        // characters, 31 through 36, and the second link starts at 38, leaving position 37
        // unlinked.
        spTop.setSpan(statementClick,31,37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spTop.setSpan(policyClick,38,44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // links would not react.
        textTop.setMovementMethod(LinkMovementMethod.getInstance());
        // Colour spans cover the same ranges because the overridden updateDrawState only removes
        // the underline and does not apply the link colour.
        spTop.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 31,37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spTop.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTop.setText(spTop);
        // The bottom text uses ranges 7 to 13 and 14 to 20, again six characters each with one
        // unlinked character between them.
        spBottom.setSpan(statementClick,7,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBottom.setSpan(policyClick,14,20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBottom.setMovementMethod(LinkMovementMethod.getInstance());
        spBottom.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 7,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBottom.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBottom.setText(spBottom);
        findViewById(R.id.tv_use_statement_agree).setOnClickListener(this);
        findViewById(R.id.tv_use_statement_refuse).setOnClickListener(this);
    }

    public final void showPrivacyPolicy() {
        // Returns without navigating when ClickDebouncer reports key 1 as a repeat click.
        if (ClickDebouncer.isRepeatClick(1)){
            return;
        }
        ARouter.getInstance().build("/login/webActivity")
                .withString("webTitle", getString(R.string.string_privacy_policy))
                .withString("webUrl", "https://legal.example/app/v2/PrivacyPolicy.html")
                .navigation();
    }

    public final void showUserAgreement() {
        if (ClickDebouncer.isRepeatClick(0)){
            return;
        }
        ARouter.getInstance().build("/login/webActivity")
                .withString("webTitle", getString(R.string.string_user_agreement))
                .withString("webUrl", "https://legal.example/app/v2/userArgeement.html")
                .navigation();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        // Consent is stored and the session listener told before the auth host opens; finishing
        // keeps this screen off the back stack.
        if (id == R.id.tv_use_statement_agree) { //同意
            Services.getService(ClientConfig.class).setPrivacyAgreed(true);
            LZ.apiNonNull(SessionListener.class).onPrivacyChange(true);
            ARouter.getInstance().build("/login/AuthHostActivity").navigation();
            this.finish();
        }else if (id == R.id.tv_use_statement_refuse) {
            // Refusing only shows a dialog; the callback dismisses it on submit and, on cancel,
            // also finishes this activity.
            new MultipleItemDialog(this, new ExitDialogCallback(this))
                    .withMessage(getString(R.string.string_not_agree_title))
                    .withSubmitText(getString(R.string.string_exit_app))
                    .withCancelText(getString(R.string.string_i_know))
                    .show();
        }
    }
}
