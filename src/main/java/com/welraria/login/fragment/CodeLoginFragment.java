/*
 * Drives a phone-number and SMS-code login screen: it shows the phone field as 3-4-4 digit groups,
 * lights up the get-code and login buttons as the input becomes valid, and passes requests to
 * CodeLoginViewModel. Each button click builds a join point from static parts prepared once in the
 * static initializer and goes through SingleClickAspect.aroundClick; the click's action sits in a
 * matching static _aroundBody method. Both requests need the agreement checkbox ticked, otherwise
 * a UserAgreementDialog is shown and the request goes on only after the user accepts. ViewModel
 * LiveData drives a 60-second resend countdown, toasts, an error dialog and routing by account
 * status.
 */
package com.welraria.login.fragment;

import login.databinding.LoginPhoneBinding;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import app.login.click.CodeLoginLambda3;
import app.login.click.CodeLoginLambda4;
import app.login.click.CodeLoginLambda5;
import app.login.click.CodeLoginLambda6;
import app.login.click.CodeLoginLambda7;

import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.GetCodeResult;
import com.welraria.framework.LZ;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.login.R;
import com.welraria.login.viewmodel.CodeLoginViewModel;

import app.util.LogUtils;
import app.util.SingleClickAspect;
import app.util.StringFormatUtils;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import navigator.MainActivityNavigator;

import ui.dialog.MultipleItemDialog;
import ui.dialog.UserAgreementDialog;

import router.Router;

import com.welraria.sport.BR;

/**
 * 验证码登录
 */
public class CodeLoginFragment extends BaseFragment<LoginPhoneBinding, CodeLoginViewModel> {
    /**
     * Join point static parts, one per click handler, all filled by ajc$preClinit from the static
     * initializer before any click can use them; tjp_0 serves get-code, 1 password login, 2 the
     * agreement checkbox, 3 clear phone and 4 login.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    /**
     * Set from the checkbox on each checkbox click and flipped when the agreement dialog is
     * accepted; read only when navigating to the password login screen.
     */
    private boolean isChecked = false;
    /**
     * Non-null only while a countdown runs; onFinish sets it back to null, which finishCountDown
     * relies on to skip a second cancel.
     */
    private CountDownTimer countDownTimer;

    /**
     * Re-entry guard for the phone watcher: onTextChanged sets it before calling setText, and
     * afterTextChanged clears it at the end of each pass.
     */
    private boolean isWatching = false;
    /**
     * True between beginCountDown and onFinish; the phone watcher reads it so typing cannot
     * recolour the get-code button as active during a countdown.
     */
    private boolean isCountDown = false;

    static {
        ajc$preClinit();
    }

    /**
     * Run by showUserAgreementDialog only after the user accepts, so a get-code or login request
     * resumes exactly where it was stopped.
     */
    public interface UserAgreementCallback {
        void onAgreed();
    }

    /**
     * Spaces are stripped because the phone field holds the 3-4-4 display form, for example "138
     * 1234 5678" becomes "13812345678".
     */
    private void getVerifyCodeAfterAgreement() {
        viewModel.getVerifyCode(StringFormatUtils.removeSpaces(binding.phoneInput.getText().toString()));
    }

    /**
     * Returns the layout resource; the binding and ViewModel setup that use it live in
     * BaseFragment.
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_code_login;
    }

    /**
     * BR id of the layout variable that the ViewModel is bound to.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Observers use the view lifecycle owner, so they are removed when the view is destroyed and
     * are not added twice if the view is recreated.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 开始倒计时
        viewModel.signals.successSignal.observe(getViewLifecycleOwner(), this::onStartCountDown);
        // 停止倒计时
        viewModel.signals.failureSignal.observe(getViewLifecycleOwner(), this::onStopCountDown);
        // 验证码
        viewModel.codeResult.observe(getViewLifecycleOwner(), this::onCodeResult);
        // 账户状态，根据状态跳转不同页面
        viewModel.accountStatus.observe(getViewLifecycleOwner(), this::receiveStateChange);
        // 接口错误
        viewModel.errorEvent.observe(getViewLifecycleOwner(), this::receiveError);
    }

    /**
     * Only error code 40034 gets the dialog offering password login; every other error shows its
     * message as a toast.
     */
    private void receiveError(BaseException error) {
        if (error.errorCode == 40034) {
            getVerifyCodeErrLocked(error.message);
        } else {
            XUtil.showToast(error.message);
        }
    }

    /**
     * Builds and shows a two-button dialog with the server message.
     */
    private void getVerifyCodeErrLocked(String errMsg) {
        new MultipleItemDialog(requireActivity(), new MultipleItemDialog.Listener() {
            @Override
            public void onSubmit(Dialog dialog) {
                // Clicks the password-login link, so navigation goes through onPwdLoginClick and
                // its click aspect, carrying the isChecked flag in the bundle.
                binding.pwdLoginText.performClick();
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog, boolean isChecked) {
                dialog.dismiss();
            }
        }).withMessage(errMsg)
                .withCancelText(getResources().getString(R.string.login_string_login_by_pwd))
                .withSubmitText(getResources().getString(R.string.login_string_dialog_i_know))
                .show();
    }

    /**
     * Both values are read before the agreement check, so the deferred login uses the text as it
     * was at the moment of the click, not later edits.
     */
    private void startLogin() {
        String username = StringFormatUtils.removeSpaces(binding.phoneInput.getText().toString());
        String phoneCode = StringFormatUtils.removeSpaces(binding.codeInput.getText().toString());

        if (!binding.agreementCheckBox.isChecked()) {
            showUserAgreementDialog(() -> startLoginAfterAgreement(username, phoneCode));
        } else {
            viewModel.startLogin(username, phoneCode);
        }
    }

    /**
     * initView runs after super.onViewCreated because it wires listeners and spans on binding
     * views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void startLoginAfterAgreement(String username, String phoneCode) {
        viewModel.startLogin(username, phoneCode);
    }

    /**
     * Same agreement gate as startLogin; without agreement, getVerifyCodeAfterAgreement reads the
     * phone field again once the user accepts.
     */
    private void getVerifyCode() {
        if (!binding.agreementCheckBox.isChecked()) {
            showUserAgreementDialog(this::getVerifyCodeAfterAgreement);
        } else {
            viewModel.getVerifyCode(StringFormatUtils.removeSpaces(binding.phoneInput
                    .getText().toString()));
        }
    }

    /**
     * Stops any running timer so it does not keep ticking after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        finishCountDown();
    }

    private void initView() {
        // 13 characters leave room for 11 digits plus the two group spaces that the watcher
        // inserts.
        binding.phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        binding.loginButton.setOnClickListener(this::onLoginClick);
        // The checkbox starts unchecked each time the view is built, so consent is asked again;
        // the clear button stays hidden until the watcher sees text.
        binding.agreementCheckBox.setChecked(false);
        binding.clearPhoneButton.setVisibility(View.GONE);
        binding.clearPhoneButton.setOnClickListener(this::onClearPhoneClick);
        binding.agreementCheckBox.setOnClickListener(this::onAgreementCheckClick);
        binding.pwdLoginText.setOnClickListener(this::onPwdLoginClick);
        binding.getCodeButton.setOnClickListener(this::onGetCodeClick);

        // Two character ranges of the agreement text, [0,6) and [7,13), become clickable and blue;
        // the text must be at least 13 characters long or setSpan throws.
        SpannableString spannableString = new SpannableString(binding.agreementText.getText());
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                toUserAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 设置字体无下划线
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                toPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 设置字体无下划线
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(userAgreementSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)),
                0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)),
                7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A highlight colour of 0 is transparent, so tapping a span leaves no tinted background.
        binding.agreementText.setHighlightColor(0);
        // LinkMovementMethod is what passes touch events to the ClickableSpans; without it the
        // spans draw but never receive clicks.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreementText.setText(spannableString);

        initTextWatcher();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initTextWatcher() {
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Works on the text before the edit: if it is not already a valid phone number the
                // login button is dimmed, and afterTextChanged later sets the final state.
                String targetPhone = StringFormatUtils.removeSpaces(s.toString());
                if (!StringFormatUtils.isPhoneNumber(targetPhone)) {
                    binding.loginButton.setBackground(getResources().
                            getDrawable(R.drawable.shape_login_btn_bg_light));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below re-enters this watcher; while the flag is set the nested call
                // returns at once.
                if (isWatching) {
                    return;
                }
                isWatching = true;
                if (s == null || s.length() == 0) {
                    return;
                }
                // 手机号按 3-4-4 分段显示，第 4、9 位为空格
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if ((i != 3) && (i != 8) && (s.charAt(i) == ' ')) {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4) || (sb.length() == 9)) {
                            if ((sb.charAt(sb.length() - 1) != ' ')) {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Only a changed result is written back, which stops the rewrite from looping once
                // the text is already formatted.
                if (!sb.toString().equals(s.toString())) {
                    // 根据输入或删除调整光标位置
                    int index = start + 1;
                    if (sb.length() >= index && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            binding.phoneInput.setText(sb.subSequence(0, sb.length() - 1));
                            index--;
                        }
                    } else if (before == 1) {
                        index--;
                    }
                    binding.phoneInput.setText(sb.toString());
                    binding.phoneInput.setSelection(index);
                }
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                String targetPhone = StringFormatUtils.removeSpaces(s.toString());

                if (XUtil.isNotEmpty(targetPhone)) {
                    binding.clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearPhoneButton.setVisibility(View.GONE);
                }

                // At 11 digits the field gives up focus; setFocusableInTouchMode(true) lets a
                // later tap focus it again.
                int length = targetPhone.length();
                if (length == 11) {
                    binding.phoneInput.setFocusable(false);
                    binding.phoneInput.setFocusableInTouchMode(true);
                    binding.phoneInput.clearFocus();
                }

                boolean isPhone = StringFormatUtils.isPhoneNumber(targetPhone);
                // The get-code button looks enabled only when no countdown runs and the digits
                // form a valid phone number.
                binding.getCodeButton.setTextColor(getResources().getColor(
                        isCountDown || !isPhone ? R.color.color_orange_disable : R.color.color_text_orange));

                Editable codeInputEditors = binding.codeInput.getText();
                // The phone watcher treats a code of 4 or more characters as enough; the code
                // watcher below asks for exactly 4.
                boolean isNotEmpty = !(TextUtils.isEmpty(codeInputEditors) || codeInputEditors.length() < 4);
                boolean isActive = ((isPhone) && (isNotEmpty));
                binding.loginButton.setBackground(getResources().getDrawable(isActive ?
                        R.drawable.shape_login_btn_bg : R.drawable.shape_login_btn_bg_light));
                // Cleared last so the next user edit is formatted again.
                isWatching = false;
            }
        });

        // Kept in a local variable so the password-link watcher can register the same instance on
        // codeInput again.
        TextWatcher codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Dims the button when the code before the edit has fewer than 4 characters;
                // afterTextChanged then decides the final look.
                if (s.toString().length() < 4) {
                    binding.loginButton.setBackground(getResources().
                            getDrawable(R.drawable.shape_login_btn_bg_light));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                Editable phoneEditors = binding.phoneInput.getText();
                // The login button turns active only with exactly 4 code characters and a valid
                // phone number once spaces are removed.
                boolean isPhoneVerifyCode = !TextUtils.isEmpty(s) && s.length() == 4;
                boolean isActive = isPhoneVerifyCode && StringFormatUtils.isPhoneNumber(StringFormatUtils
                        .removeSpaces(phoneEditors.toString()));
                binding.loginButton.setBackground(getResources().getDrawable(isActive ?
                        R.drawable.shape_login_btn_bg : R.drawable.shape_login_btn_bg_light));
            }
        };
        binding.codeInput.addTextChangedListener(codeWatcher);
        // Any text change on the password-login link registers codeWatcher on codeInput once more
        // and dims the login button.
        binding.pwdLoginText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {
                binding.codeInput.addTextChangedListener(codeWatcher);
                binding.loginButton.setBackground(getResources().
                        getDrawable(R.drawable.shape_login_btn_bg_light));
            }
        });
    }

    /**
     * Packs the fragment, view and join point into args, wraps them in a CodeLoginLambda3 closure
     * and hands it to SingleClickAspect.aroundClick; any Throwable is rethrown unchecked through
     * rethrow$.
     */
    private void onLoginClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, view);
            SingleClickAspect clickAspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            clickAspect.aroundClick(new CodeLoginLambda3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The login click's action: agreement check, then the ViewModel login call via startLogin.
     */
    public static final void _lambda$initView$3_aroundBody8(
            CodeLoginFragment thisObject, View v, JoinPoint joinPoint) {
        thisObject.startLogin();
    }

    /**
     * Same pattern as onLoginClick, with tjp_3 and CodeLoginLambda4.
     */
    private void onClearPhoneClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, view);
            SingleClickAspect clickAspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            clickAspect.aroundClick(new CodeLoginLambda4(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empties the phone field; the phone watcher then hides the clear button and dims both
     * buttons.
     */
    public static final void _lambda$initView$4_aroundBody6(
            CodeLoginFragment thisObject, View v, JoinPoint joinPoint) {
        thisObject.binding.phoneInput.setText("");
    }

    /**
     * Same pattern as onLoginClick, with tjp_2 and CodeLoginLambda5.
     */
    private void onAgreementCheckClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, view);
            SingleClickAspect clickAspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            clickAspect.aroundClick(new CodeLoginLambda5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void _lambda$initView$5_aroundBody4(
            CodeLoginFragment thisObject, View v, JoinPoint joinPoint) {
        // The field follows the checkbox state so that both always agree. The same flag goes to
        // the password fragment in its bundle.
        thisObject.isChecked = thisObject.binding.agreementCheckBox.isChecked();
    }

    /**
     * Same pattern as onLoginClick, with tjp_1 and CodeLoginLambda6.
     */
    private void onPwdLoginClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
            SingleClickAspect clickAspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            clickAspect.aroundClick(new CodeLoginLambda6(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Passes the agreement state as the boolean "isChecked" in the navigation bundle.
     */
    public static final void _lambda$initView$6_aroundBody2(
            CodeLoginFragment thisObject, View v, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChecked", thisObject.isChecked);
        Navigation.findNavController(thisObject.requireView())
                .navigate(R.id.action_codeLogin_to_pwdLogin, bundle);
    }

    /**
     * Same pattern as onLoginClick, with tjp_0 and CodeLoginLambda7.
     */
    private void onGetCodeClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect clickAspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            clickAspect.aroundClick(new CodeLoginLambda7(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void _lambda$initView$7_aroundBody0(
            CodeLoginFragment thisObject, View v, JoinPoint joinPoint) {
        thisObject.getVerifyCode();
    }

    /**
     * The successSignal payload is Void and ignored; only the event itself matters.
     */
    private void onStartCountDown(Void result) {
        beginCountDown();
    }

    private void onStopCountDown(Void result) {
        finishCountDown();
    }

    /**
     * Shows one of two fixed toast strings, picked only by result.isSuccess().
     */
    private void onCodeResult(GetCodeResult result) {
        String str;
        if (result.isSuccess()) {
            str = getResources().getString(R.string.login_string_toast_code_has_send);
        } else {
            str = getResources().getString(R.string.login_string_toast_send_error);
        }
        XUtil.showToast(str);
    }

    /**
     * State 1 and 2 route to an activity and finish the current one; any other value goes to the
     * add-authenticate screen through MainActivityNavigator and leaves the activity open.
     */
    private void receiveStateChange(int state) {
        LogUtils.debug("TAG_FOCUS_LOG", "PwdLoginFragment.receiveStateChange" + state);
        switch (state) {
            case 1:
                Router.getInstance().build("/auth/RollAuthListActivity").navigation();
                requireActivity().finish();
                break;
            case 2:
                Router.getInstance().build("/app/mainActivity").navigation();
                requireActivity().finish();
                break;
            default:
                MainActivityNavigator navigator = LZ.apiNonNull(MainActivityNavigator.class);
                navigator.gotoAddAuthenticate(true, "android.welraria.action.main");
                break;
        }
    }

    private void beginCountDown() {
        isCountDown = true;
        // The button is made unclickable as well as greyed, so no second code request can start
        // while the timer runs.
        binding.getCodeButton.setClickable(false);
        binding.getCodeButton.setTextColor(getResources().getColor(R.color.color_orange_disable));
        // 60000 ms total with a tick every 1000 ms; for example a tick at 59500 ms remaining shows
        // 59 through integer division.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                binding.getCodeButton.setText(getResources().getString(R.string
                        .login_string_code_refresh_code_rest_time, second));
                // A tick with under one second left cancels the timer and calls onFinish directly
                // to restore the button at once.
                if (second < 1) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }

            @Override
            public void onFinish() {
                isCountDown = false;
                binding.getCodeButton.setText(getResources().getString(R.string
                        .login_string_code_refresh_code));
                binding.getCodeButton.setTextColor(getResources().getColor(R.color.color_text_orange));
                binding.getCodeButton.setClickable(true);

                // Clearing the field lets finishCountDown tell that no timer is running any more.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    private void finishCountDown() {
        // Returns on no countdown or no timer, so onDestroy and failure signals do nothing when
        // the button is already idle.
        if (!isCountDown || countDownTimer == null) {
            return;
        }
        // onFinish is called by hand because cancel() does not run it; that resets the button
        // text, colour and clickability and clears the timer field.
        isCountDown = false;
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    /**
     * 打开用户协议WebView
     */
    private void toUserAgreement() {
        // Opens the web screen route with a title string and the user agreement page address as
        // extras.
        Router.getInstance().build("/login/webActivity")
                .withString("webTitle", getString(R.string.string_user_agreement))
                .withString("webUrl", "https://docs.example/app/v2/userArgeement.html")
                .navigation();
    }

    /**
     * 打开隐私协议WebView
     */
    private void toPrivacyPolicy() {
        // Same web screen route as toUserAgreement, with the privacy policy title and page.
        Router.getInstance().build("/login/webActivity")
                .withString("webTitle", getString(R.string.string_privacy_policy))
                .withString("webUrl", "https://docs.example/app/v2/PrivacyPolicy.html")
                .navigation();
    }

    /**
     * 显示用户协议弹窗
     */
    private void showUserAgreementDialog(CodeLoginFragment.UserAgreementCallback callback) {
        // Only the right button ticks the checkbox and runs the callback; the left button just
        // dismisses, so the pending request is dropped. The two link callbacks open the same pages
        // as the spans.
        new UserAgreementDialog(requireActivity(), new UserAgreementDialog.UserAgreementDialogListener() {
            @Override
            public void onRightClick(Dialog dialog) {
                binding.agreementCheckBox.setChecked(true);
                // Flips the flag rather than reading the checkbox, so its value depends on what it
                // held before the dialog was shown.
                isChecked = !isChecked;
                dialog.dismiss();
                callback.onAgreed();
            }

            @Override
            public void onLeftClick(Dialog dialog, boolean isAgree) {
                dialog.dismiss();
            }

            @Override
            public void onPrivacyClick() {
                toPrivacyPolicy();
            }

            @Override
            public void onUserAgreementClick() {
                toUserAgreement();
            }

        }).show();
    }

    /**
     * Builds the five static join point parts, each holding a method-execution signature for one
     * click lambda with its View parameter and void return.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CodeLoginFragment.java", CodeLoginFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$7", "com.welraria.login.fragment.CodeLoginFragment",
                "android.view.View", "v", "", "void"), 128);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$6", "com.welraria.login.fragment.CodeLoginFragment",
                "android.view.View", "v", "", "void"), 124);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$5", "com.welraria.login.fragment.CodeLoginFragment",
                "android.view.View", "v", "", "void"), 120);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$4", "com.welraria.login.fragment.CodeLoginFragment",
                "android.view.View", "view", "", "void"), 118);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3", "com.welraria.login.fragment.CodeLoginFragment",
                "android.view.View", "v", "", "void"), 115);
    }

    /**
     * Generic erasure makes the cast unchecked, so any Throwable, checked ones included, is thrown
     * without a throws clause; the RuntimeException return type only lets callers write "throw
     * rethrow$(...)", and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
