package com.welraria.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.SingleClickAspect;
import app.databinding3.TeenageModeBaseBinding;
import app.lambda.bridge.OpenTeenageModeOnCreate0Action;
import app.lambda.bridge.OpenTeenageModeOnCreate1Action;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.user.R;
import com.welraria.user.viewmodel.OpenTeenageModeViewModel;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import config.ClientConfig;

import com.welraria.sport.BR;

import ui.dialog.TeenageAgreementDialog;

import router.Router;

import app.core2.Services;

/**
 * 开启未成年人模式Activity
 * Activity to open teenage mode
 */
@Route(path = "/user/OpenTeenageModeActivity")
public class OpenTeenageModeActivity extends BaseActivity<TeenageModeBaseBinding, OpenTeenageModeViewModel> {

    /**
     * tjp_1 is used by the back handler and tjp_0 by the agree button. Both are set in
     * ajc$preClinit when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    private boolean isChecked = false;

    static {
        ajc$preClinit();
    }

    // 监听协议同意结果与开启未成年模式结果
    // Observe the policy agreement result and the teen mode result
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Agreeing happens in two steps. agreeTeenPolicy makes policyAgreed emit, then
        // setTeenMode(true) makes teenModeResult emit.
        viewModel.policyAgreed.observe(this, this::onPolicyAgreed);
        viewModel.teenModeResult.observe(this, this::onTeenModeResult);
    }

    /**
     * 同意协议结果
     * Callback for policy agreement result
     *
     * @param agreed 是否同意
     * Whether the policy is agreed
     */
    private void onPolicyAgreed(Boolean agreed) {
        // The value is unboxed, so a null emission throws. A false value leaves the stored
        // agreement unchanged.
        if (agreed) {
            Services.getService(ClientConfig.class).setTeenPolicyAgreed(true);
            viewModel.setTeenMode(true);
        }
    }

    /**
     * 开启未成年模式结果
     * Callback for teen mode opening result
     *
     * @param success 是否开启成功
     * Whether the teen mode is opened successfully
     */
    private void onTeenModeResult(Boolean success) {

        // Teen mode is saved only after the view model reports success. A false value leaves the
        // client config and the current screen unchanged.
        if (success) {
            // 保存当前为未成年模式
            // Save current mode as teen mode
            Services.getService(ClientConfig.class).setTeenMode(true);
            XUtil.showToast(getString(R.string.string_enter_teenage_mode));
            // 跳转到首页
            // Navigate to main page
            Router.getInstance().build("/app/mainActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        }
    }

    /**
     * 初始化视图内容
     * Initialize view content
     *
     * @param savedInstanceState Activity状态数据
     * Activity state data
     * @return 未成年模式内容布局
     * Content layout for teen mode
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_open_teenage_mode;
    }

    /**
     * 设置绑定变量ID
     * Set variable ID
     *
     * @return 绑定变量ID
     * Binding variable ID
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(this::onBackClick);
        //设置协议内容
        //Set the agreement content
        SpannableString spanString = new SpannableString(getString(R.string.user_string_agreement_child_content));
        ClickableSpan clickth2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                toChildPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去除下划线
                // Remove underline
                ds.setUnderlineText(false);
            }
        };
        // Characters 0 to 9 of the agreement text are the link and are colored blue. The string
        // must be at least 10 characters long, or setSpan throws.
        spanString.setSpan(clickth2, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(com.welraria.auth.R.color.color_text_blue)), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tap background on the link. The movement method is
        // what lets the ClickableSpan receive clicks.
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setText(spanString);

        binding.btnOpen.setOnClickListener(this::onAgreeClick);
    }

    // 初始化点击切面所需的连接点信息
    // Initialize the join point data used by the click aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("OpenTeenageModeActivity.java", OpenTeenageModeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1", "com.welraria.user.activity.OpenTeenageModeActivity",
                        "android.view.View", "v", "", "void"), 71);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0", "com.welraria.user.activity.OpenTeenageModeActivity",
                        "android.view.View", "v", "", "void"), 51);
    }

    /**
     * 返回点击事件，经点击切面执行
     * Handle back button click event through the click aspect
     *
     * @param view 点击的视图
     * Clicked view
     */
    private void onBackClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The argument array order (activity, view, join point) matches the parameters of the
            // aroundBody methods.
            aspect.aroundClick(new OpenTeenageModeOnCreate0Action(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void _lambda$onCreate$0_aroundBody2(OpenTeenageModeActivity activity, View view, JoinPoint joinPoint) {
        activity.finish();
    }

    /**
     * 处理同意按钮点击事件，经点击切面启动未成年人模式
     * Handle agree button click event, start teenage mode through the click aspect
     *
     * @param view 点击的视图
     * Clicked view
     */
    private void onAgreeClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new OpenTeenageModeOnCreate1Action(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void _lambda$onCreate$1_aroundBody0(OpenTeenageModeActivity activity, View view, JoinPoint joinPoint) {
        activity.startTeenageMode();
    }

    /**
     * 启动未成年人模式
     * Start teenage mode
     */
    private void startTeenageMode() {
        // If the box is unchecked, the dialog is shown instead. Its right button checks the box
        // and calls this method again, which then reaches agreeTeenPolicy.
        if (!binding.cbAgreement.isChecked()) {
            showTeenageAgreementDialog();
        } else {
            viewModel.agreeTeenPolicy();
        }
    }

    /**
     * 显示未成年人协议对话框
     * Show teenage mode agreement dialog
     */
    private void showTeenageAgreementDialog() {
        new TeenageAgreementDialog(this, new TeenageAgreementDialog.AgreementDialogListener() {
            @Override
            public void onRightClick(Dialog dialog) {
                binding.cbAgreement.setChecked(true);
                isChecked = !isChecked;
                dialog.dismiss();
                startTeenageMode();
            }

            @Override
            public void onLeftClick(Dialog dialog, boolean isAgree) {
                // Dismissing leaves the checkbox unchecked, so the next tap shows the dialog
                // again.
                dialog.dismiss();
            }

            @Override
            public void onLinkClick() {
                toChildPrivacyPolicy();
            }
        }).show();
    }

    /**
     * 跳转到儿童隐私政策页面
     * Navigate to child privacy policy page
     */
    private void toChildPrivacyPolicy() {
        Router.getInstance().build("/login/webActivity").withString("webTitle", getString(R.string.user_string_agreement_child))
                .withString("webUrl", "https://policy.example/app/v2/childrenProtect.html").navigation();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
