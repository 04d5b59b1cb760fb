/*
 * Password login screen with four parts: a phone field that formats itself into 3-4-4 digit
 * groups, a password field with a show/hide toggle, an agreement checkbox with two clickable
 * links, and a login button. The button passes the space-stripped account and password to the view
 * model's loginByPwd. Text watchers change the button's background depending on whether the
 * password has at least six characters and StringFormatUtils.isPhoneNumber accepts the phone
 * number. Each click is packed with its join point and handed to SingleClickAspect.aroundClick,
 * and the click actions sit in the static _aroundBody methods near the end. The view model's
 * loginResult and errorEvent go to receiveStateChange, which routes to the next screen, and to
 * receiveError, which shows a toast or a dialog.
 */
package com.welraria.login.fragment;

import login.databinding.FragmentPwdLoginBinding;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.launcher.ARouter;

import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.framework.LZ;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.login.R;
import com.welraria.login.viewmodel.PwdLoginViewModel;

import app.util.StringFormatUtils;
import app.util.LogUtils;

import navigator.MainActivityNavigator;

import com.welraria.sport.BR;

import ui.dialog.MultipleItemDialog;
import ui.dialog.UserAgreementDialog;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.login.click.PwdLoginLambda0;
import app.login.click.PwdLoginLambda1;
import app.login.click.PwdLoginLambda2;
import app.login.click.PwdLoginLambda3;
import app.login.click.PwdLoginLambda4;

public class PwdLoginFragment extends BaseFragment<FragmentPwdLoginBinding, PwdLoginViewModel> {
    /**
     * Static join-point descriptions, one per click listener set up in initView. The static
     * initializer fills them through ajc$preClinit, so they are ready before any listener can
     * fire. The description for lambda index n is stored in the field numbered 4 minus n.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        ajc$preClinit();
    }


    /**
     * This is seeded from the "isChecked" argument. It is updated from the checkbox on each click
     * and flipped when the agreement dialog is accepted.
     */
    private boolean isChecked = false;
    // 是否显示密码
    private boolean isShowPassword = false;
    //是否开启手机号监听
    private boolean isWatching = false;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout inflated for this fragment. The base class builds binding from it.
        return R.layout.fragment_pwd_login;
    }

    @Override
    public int initVariableId() {
        // Data-binding variable id under which the view model is exposed to the layout.
        return BR.loginVM;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Both observers use the view's lifecycle owner, so they follow the view rather than the
        // fragment itself.
        viewModel.loginResult.observe(getViewLifecycleOwner(), this::receiveStateChange);
        viewModel.errorEvent.observe(getViewLifecycleOwner(), this::receiveError);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {
        Bundle bundle = getArguments();
        // Without the argument, the field keeps its default of false, and the checkbox starts
        // unchecked.
        if (bundle != null && bundle.containsKey("isChecked")) {
            isChecked = bundle.getBoolean("isChecked");
        }
        // Thirteen characters fit an eleven-digit number plus the two spaces that the phone
        // watcher inserts, as in "138 1234 5678".
        binding.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        binding.loginButton.setOnClickListener(v -> {
            try {
                // Each listener builds a join point from its static part, packs the fragment, the
                // view and the join point into the array that the closure carries, and lets
                // SingleClickAspect.aroundClick decide how the click runs. Checked throwables are
                // rethrown unchanged through rethrow$.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new PwdLoginLambda0(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.agreementCheckBox.setChecked(isChecked);
        binding.passwordToggle.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new PwdLoginLambda1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // The field follows the checkbox state so that both always agree.
        binding.agreementCheckBox.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new PwdLoginLambda2(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // The clear button starts hidden. The phone watcher shows it once the field holds any
        // non-space text.
        binding.clearPhoneButton.setVisibility(View.GONE);
        binding.clearPhoneButton.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new PwdLoginLambda3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.verifyCodeLoginText.setOnClickListener(v -> {
            try {
                // This join point gets null for both this and target, and its array holds only the
                // view, because the action only pops the navigation back stack.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null, v);
                Object[] args = {v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new PwdLoginLambda4(args).linkClosureAndJoinPoint(65536));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        // The spans below cover indices 0 to 6 and 7 to 13 of the agreement text. That text must
        // therefore be at least 13 characters long, or setSpan throws an
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(binding.agreementText.getText());
        // ClickableSpan 点击处理
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toUserAgreement();
            }

            //去了下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toPrivacyPolicy();
            }

            //去了下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        //部分着色
        spannableString.setSpan(clickableSpan1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A highlight colour of 0 is fully transparent, so a tapped link shows no background
        // flash.
        binding.agreementText.setHighlightColor(0);
        //设置可以点击
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreementText.setText(spannableString);

        initTextWatcher();

    }

    /**
     * 切换显示和隐藏密码
     */
    private void changePwdShowAndHide() {
        // The flag flips first, and the icon and the transformation method are both chosen from
        // its new value.
        isShowPassword = !isShowPassword;
        //切换眼睛的图标
        binding.passwordToggle.setImageResource(isShowPassword ? R.mipmap.icon_edit_show : R.mipmap.icon_edit_hide);

        //切换输入框的显示方式
        HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod.getInstance();
        PasswordTransformationMethod method2 = PasswordTransformationMethod.getInstance();
        binding.passwordEdit.setTransformationMethod(isShowPassword ? method1 : method2);
        // Puts the cursor back at the end of the password after the display mode changes.
        binding.passwordEdit.setSelection(binding.passwordEdit.getText().toString().length());
    }

    /**
     * 设置密码登录错误锁定的弹窗
     */
    private void getPwdLoginErrLocked(String errorMessage) {

        // The dialog takes an error message. Submit performs a click on the verification-code
        // text, which pops the navigation back stack, and then dismisses the dialog. Cancel only
        // dismisses it.
        new MultipleItemDialog(requireActivity(),
                new MultipleItemDialog.Listener() {
                    @Override
                    public void onSubmit(Dialog dialog) {
                        binding.verifyCodeLoginText.performClick(); //切换到验证码登录
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog, boolean isLongTouch) {
                        dialog.dismiss();
                    }
                })
                .withMessage(errorMessage)
                .withCancelText(getResources().getString(R.string.login_string_login_or_register_by_verify_code))
                .withSubmitText(getResources().getString(R.string.login_string_dialog_i_know))
                .show();

    }

    /**
     * 初始化输入框的监听
     */
    private void initTextWatcher() {
        //密码输入框的监听
        TextWatcher textWatcher = new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {

                Editable phoneEditable = binding.phoneEdit.getText();

                // For example, "abc12" is not enough and "abc123" is. Only length is checked here.
                boolean pwdFlag = !TextUtils.isEmpty(editable) && editable.length() >= 6;

                // Spaces are removed first, so the formatted "138 1234 5678" is judged as
                // "13812345678".
                boolean phoneFlag = StringFormatUtils.isPhoneNumber(StringFormatUtils.removeSpaces(phoneEditable.toString()));

                boolean enableLoginBtn = pwdFlag && phoneFlag;
                // Only the background drawable changes. The button's click listener stays attached
                // whether or not the inputs are valid.
                binding.loginButton.setBackground(getResources().getDrawable(enableLoginBtn ?
                        R.drawable.shape_login_btn_bg : R.drawable.shape_login_btn_bg_light));

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //如果有空格
                if (charSequence.toString().contains(" ")) {
                    //将密码框内容进行去除处理然后截取到对应的位置
                    String[] str = charSequence.toString().split(" ");
                    StringBuilder str1 = new StringBuilder();
                    for (String s : str) {
                        str1.append(s);
                    }
                    binding.passwordEdit.setText(str1.toString());
                    binding.passwordEdit.setSelection(start);
                }
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
        };

        binding.passwordEdit.addTextChangedListener(textWatcher);
        //手机号输入框的监听
        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {

                // 去除空格
                String numContent = StringFormatUtils.removeSpaces(editable.toString());

                // The clear button is visible exactly when the text without spaces is non-empty.
                binding.clearPhoneButton.setVisibility(XUtil.isNotEmpty(numContent) ? View.VISIBLE : View.GONE);
                //失去焦点
                if (numContent.length() == 11) {
                    binding.phoneEdit.setFocusable(false);
                    binding.phoneEdit.setFocusableInTouchMode(true);
                    binding.phoneEdit.clearFocus();
                }

                Editable editable1 = binding.passwordEdit.getText();
                boolean phoneFlag = StringFormatUtils.isPhoneNumber(numContent);
                boolean pwdFlag = !TextUtils.isEmpty(editable1) && editable1.length() >= 6;
                boolean enableLoginBtn = phoneFlag && pwdFlag;
                binding.loginButton.setBackground(getResources().getDrawable(enableLoginBtn ?
                        R.drawable.shape_login_btn_bg : R.drawable.shape_login_btn_bg_light));
                // Keeps the password cursor at the end of its text after every phone edit.
                binding.passwordEdit.setSelection(editable1.length());

                // This is cleared here because each setText in onTextChanged runs this method once
                // the nested change is done. That lets the next keystroke be formatted again.
                isWatching = false;
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                String numContent = StringFormatUtils.removeSpaces(charSequence.toString());

                boolean phoneFlag = StringFormatUtils.isPhoneNumber(numContent);
                // This looks at the text as it was before the edit. afterTextChanged recomputes
                // the background from both fields anyway.
                if (!phoneFlag) {
                    binding.loginButton.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Calls caused by setText inside this method return here, so the field is not
                // reformatted recursively.
                if (isWatching) {
                    return;
                }
                isWatching = true;
                // An empty field returns with isWatching still set. afterTextChanged, which runs
                // next, clears it.
                if (charSequence == null || charSequence.length() == 0) {
                    return;
                }

                StringBuilder str1 = new StringBuilder();

                // This rebuilds the text keeping every non-space character, plus whatever sits at
                // index 3 or 8. When the builder reaches length 4 or 9 with a digit at its end, a
                // space is inserted before that digit. For example, typing "1381" keeps "138",
                // then appends "1" at index 3 to make length 4, and then inserts a space to give
                // "138 1".
                for (int i = 0; i < charSequence.length(); i++) {
                    if (i == 3 || i == 8 || charSequence.charAt(i) != ' ') {
                        str1.append(charSequence.charAt(i));
                        if (str1.length() == 4 || str1.length() == 9) {
                            if (str1.charAt(str1.length() - 1) != ' ') {
                                str1.insert(str1.length() - 1, ' ');
                            }
                        }
                    }
                }

                // The text is only rewritten when the rebuilt form differs. This also stops the
                // loop of setText calls once the text is stable.
                if (!str1.toString().equals(charSequence.toString())) {
                    // This places the cursor after the edit. For example, typing "1381" has start
                    // 3 and before 0, so index becomes 4. The character at 3 of "138 1" is a
                    // space, so index becomes 5, after the new digit. Deleting "4" from "138 1234
                    // 5" gives start 7 and before 1, which rebuilds to "138 1235" with the cursor
                    // at 7.
                    int index = start + 1;
                    // 在这儿加空格的去处理
                    if (str1.length() >= index && str1.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            // 如果是delete则要考虑一下
                            binding.phoneEdit.setText(str1.subSequence(0, str1.length() - 1));
                            index--;
                        }
                    } else if (before == 1) {
                        index--;
                    }
                    binding.phoneEdit.setText(str1.toString());
                    binding.phoneEdit.setSelection(index);
                }
            }
        });

        // Whenever this text changes, the password watcher is registered once more and the button
        // gets the light background.
        binding.verifyCodeLoginText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                binding.passwordEdit.addTextChangedListener(textWatcher);
                //切换时要更新按钮为不可登录的状态
                binding.loginButton.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }

    private void receiveStateChange(int state) {
        LogUtils.debug("TAG_FOCUS_LOG", "PwdLoginFragment.receiveStateChange" + state);
        //登录成功后执行的调整路由
        switch (state) {
            // States 1 and 2 open a route and finish the host activity. Any other value goes to
            // the add-authentication navigator without finishing it.
            case 1:
                ARouter.getInstance().build("/auth/RollAuthListActivity").navigation();
                requireActivity().finish();
                break;
            case 2:
                ARouter.getInstance().build("/app/mainActivity").navigation();
                requireActivity().finish();
                break;
            default:
                LZ.apiNonNull(MainActivityNavigator.class)
                        .gotoAddAuthenticate(true, "android.welraria.action.main");
                break;
        }
    }

    private void receiveError(BaseException baseException) {
        // Only error code 40034 opens the dialog that offers the verification-code path. Every
        // other code shows its message as a toast.
        if (baseException.errorCode == 40034) {
            getPwdLoginErrLocked(baseException.message);
        } else {
            XUtil.showToast(baseException.message);
        }
    }

    private void showUserAgreementDialog(){
        UserAgreementDialog userAgreementDialog = new UserAgreementDialog(requireActivity(), new UserAgreementDialog.UserAgreementDialogListener() {
            @Override
            public void onRightClick(Dialog dialog) {
                // Accepting ticks the checkbox before calling startLogin, so the next pass through
                // startLogin reaches the view model instead of reopening this dialog.
                binding.agreementCheckBox.setChecked(true);
                isChecked = !isChecked;
                dialog.dismiss();
                startLogin();
            }

            @Override
            public void onLeftClick(Dialog dialog, boolean isLongTouch) {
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
        });
        userAgreementDialog.show();
    }

    private void startLogin(){
        // Spaces are removed from both fields. This strips the phone grouping and any spaces that
        // got into the password.
        String account = StringFormatUtils.removeSpaces(binding.phoneEdit.getText().toString());
        String password = StringFormatUtils.removeSpaces(binding.passwordEdit.getText().toString());
        boolean checked = binding.agreementCheckBox.isChecked();
        // While the checkbox is unticked, login goes through the agreement dialog, whose accept
        // button calls back into this method.
        if (!checked){
            showUserAgreementDialog();
            return;
        }
        viewModel.loginByPwd(account, password);
    }

    private void toUserAgreement(){
        // The user agreement and the privacy policy open the same web route, with a different
        // title string resource and URL.
        ARouter.getInstance()
                .build("/login/webActivity")
                .withString("webTitle", getString(R.string.string_user_agreement))
                .withString("webUrl", "https://docs.example/app/v2/userArgeement.html")
                .navigation();
    }

    private void toPrivacyPolicy(){
        ARouter.getInstance()
                .build("/login/webActivity")
                .withString("webTitle", getString(R.string.string_privacy_policy))
                .withString("webUrl", "https://docs.example/app/v2/PrivacyPolicy.html")
                .navigation();
    }

    /**
     * Each static method below holds one click's action. It takes the fragment, the view and the
     * join point in the order the closures' argument arrays hold them.
     */
    public static final void _lambda$initView$0_aroundBody8(PwdLoginFragment thisObject, View v, JoinPoint joinPoint) {
        thisObject.startLogin();
    }

    public static final void _lambda$initView$1_aroundBody6(PwdLoginFragment thisObject, View v, JoinPoint joinPoint) {
        thisObject.changePwdShowAndHide();
    }

    public static final void _lambda$initView$2_aroundBody4(PwdLoginFragment thisObject, View v, JoinPoint joinPoint) {
        // Copies the checkbox's state into the field after the click has toggled it.
        thisObject.isChecked = thisObject.binding.agreementCheckBox.isChecked();
    }

    public static final void _lambda$initView$3_aroundBody2(PwdLoginFragment thisObject, View view, JoinPoint joinPoint) {
        // Clearing the text runs the phone watcher, which hides the clear button and lightens the
        // login button.
        thisObject.binding.phoneEdit.setText("");
    }

    public static final void _lambda$initView$4_aroundBody0(View v, JoinPoint joinPoint) {
        Navigation.findNavController(v).popBackStack();
    }

    private static void ajc$preClinit() {
        // Builds one method-execution static part per listener lambda, recording its modifiers,
        // name, declaring class, parameter type and name, and return type.
        Factory factory = new Factory("PwdLoginFragment.java", PwdLoginFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$initView$4", "com.welraria.login.fragment.PwdLoginFragment",
                "android.view.View", "v", "", "void"), 98);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3", "com.welraria.login.fragment.PwdLoginFragment",
                "android.view.View", "view", "", "void"), 96);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$2", "com.welraria.login.fragment.PwdLoginFragment",
                "android.view.View", "v", "", "void"), 91);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.login.fragment.PwdLoginFragment",
                "android.view.View", "v", "", "void"), 89);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.login.fragment.PwdLoginFragment",
                "android.view.View", "v", "", "void"), 87);
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException at each call site, lets any Throwable,
     * checked or not, propagate without wrapping or a throws clause. The method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
