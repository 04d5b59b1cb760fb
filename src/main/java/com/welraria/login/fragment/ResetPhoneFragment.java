/*
 * Screen for binding a new phone number. The user types a number, which the watcher regroups into
 * a 3-4-4 layout with spaces, asks for a verification code, and then submits the number and code
 * to the activity-scoped ResetViewModel. initViewObservable links the view model's LiveData to the
 * UI: codeType runs initView, which installs every listener and watcher, and the code-sent signal
 * starts a 60-second countdown that locks the code button. The loading-finished signal ends that
 * countdown early, and a successful phone change closes the activity. Clicks on the clear and back
 * icons are handed to SingleClickAspect.aroundClick, and their actions live in the static
 * _aroundBody methods.
 */
package com.welraria.login.fragment;

import login.databinding.AccountVerificationClearBindingBase;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.GetCodeResult;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.login.R;
import com.welraria.login.viewmodel.ResetViewModel;

import app.util.StringFormatUtils;

import user.UserInfo2;

import app.core2.Services;

import com.welraria.sport.BR;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.login.click.ResetPhoneLambda4;
import app.login.click.ResetPhoneLambda5;

public class ResetPhoneFragment extends BaseFragment<AccountVerificationClearBindingBase, ResetViewModel> {
    /**
     * Static join-point descriptors that ajc$preClinit builds once: tjp_0 describes the back-icon
     * lambda and tjp_1 the clear-icon lambda. The static block fills them before any click can use
     * them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }


    /**
     * Reentrancy guard for the phone watcher. onTextChanged calls setText, which fires the watcher
     * again, so the flag is set there and cleared only in afterTextChanged.
     */
    private boolean isWatching = false;
    /**
     * True while the countdown runs. afterTextChanged reads it to keep the code button grey even
     * when the number is valid.
     */
    private boolean isCountDown = false;

    /**
     * Holds the running timer, or null when no countdown is active.
     */
    private CountDownTimer countDownTimer;


    /**
     * Runs when the view model signals that a code was sent. It greys out and disables the code
     * button, then cancels any earlier timer so two timers never update the same label. The new
     * timer lasts 60 seconds and ticks once per second.
     */
    private void beginCountDown() {
        isCountDown = true;
        binding.tvAccountVerificationVerifyCode.setClickable(false);
        binding.tvAccountVerificationVerifyCode.setTextColor(getResources().getColor(R.color.color_text_c4c3c5));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 59400 ms gives 59. A tick with under one second
                // left (for example 800 ms gives 0) cancels the timer and calls onFinish directly,
                // so the button is restored at once.
                int lastTime = (int) (millisUntilFinished / 1000);
                binding.tvAccountVerificationVerifyCode.setText(getResources().getString(R.string.login_string_code_refresh_code_rest_time, lastTime));
                if (lastTime < 1) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }

            @Override
            public void onFinish() {
                // Restores the button's text, colour and clickability, and nulls the timer so a
                // later finishCountDown does nothing.
                isCountDown = false;
                binding.tvAccountVerificationVerifyCode.setText(getResources().getString(R.string.login_string_code_refresh_code));
                binding.tvAccountVerificationVerifyCode.setTextColor(getResources().getColor(R.color.color_text_orange));
                binding.tvAccountVerificationVerifyCode.setClickable(true);
                countDownTimer = null;
            }
        }.start();
    }

    /**
     * Ends a running countdown early. CountDownTimer.cancel does not call onFinish, so it is
     * called by hand to restore the button. It does nothing when no countdown is active.
     */
    private void finishCountDown() {
        if (isCountDown && countDownTimer != null) {
            isCountDown = false;
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_auth_code;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * Observers are tied to the view lifecycle and are removed with the view. No click listener or
     * watcher exists until codeType emits, because initView runs only from that observer.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.events.codeSentSignal.observe(getViewLifecycleOwner(), unused -> beginCountDown());
        viewModel.events.loadingFinished.observe(getViewLifecycleOwner(), unused -> finishCountDown());
        viewModel.codeType.observe(getViewLifecycleOwner(), this::initView);
        viewModel.codeResult.observe(getViewLifecycleOwner(), this::initGetCodeResult);
        viewModel.errorEvent.observe(getViewLifecycleOwner(), this::receiveError);
        viewModel.phoneModified.observe(getViewLifecycleOwner(), aBoolean -> requireActivity().finish());
    }
    /**
     * codeType is captured by the get-code and verify listeners, so both use the value from the
     * latest emission. The clear icon starts hidden, and the phone watcher shows it once text
     * appears.
     */
    private void initView(int codeType) {
        binding.tvAccountVerificationTitle.setText(R.string.add_phone_title);
        binding.ivEdtClear.setVisibility(View.GONE);
        // 清除手机号屏幕中的输入
        binding.ivEdtClear.setOnClickListener(view -> {
            try {
                // The clear lambda uses this fragment as the join point's this and target. The
                // back lambda below passes null for both, matching its static body.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ResetPhoneLambda4(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.tvAccountVerificationContent.setText(R.string.add_phone_tip);
        binding.ivAccountVerificationBack.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null, view);
                Object[] args = {view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ResetPhoneLambda5(args).linkClosureAndJoinPoint(65536));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // 13 characters: 11 digits plus the two separator spaces the watcher inserts.
        binding.edtAccountVerificationPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        binding.tvVerifyRequest.setOnClickListener(v -> startVerify(codeType));
        binding.tvAccountVerificationVerifyCode.setOnClickListener(v -> startGetVerifyCode(codeType));
        initTextWatcher();
    }

    @Override
    public ResetViewModel initViewModel() {
        // Scoped to the activity, so the same ResetViewModel instance is shared with other
        // fragments of that activity.
        ViewModelProvider provider = ViewModelProviders.of(requireActivity());
        return provider.get(ResetViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer when the fragment is destroyed, so its callbacks no longer write to the
        // views.
        finishCountDown();
    }

    private void initTextWatcher() {
        // phone
        binding.edtAccountVerificationPhoneNumber.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isWatching) {
                    return;
                }
                isWatching = true;

                if (s == null || s.length() == 0) return;
                // Rebuilds the text: spaces are dropped unless they sit at index 3 or 8, and a
                // space is inserted before the 4th and 9th characters. For example, "13812345678"
                // becomes "138 1" after five digits, "138 1234 5" after nine, and finally "138
                // 1234 5678".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    // The cursor normally goes just after the edited character (start + 1). If the
                    // rebuilt text has a space at start, the cursor skips past it when inserting
                    // or steps back when deleting. Any other single-character deletion also moves
                    // it back one.
                    int index = start + 1;
                    if (sb.length() >= index && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                            binding.edtAccountVerificationPhoneNumber.setText(sb.subSequence(0, sb.length() - 1));
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    binding.edtAccountVerificationPhoneNumber.setText(sb.toString());
                    binding.edtAccountVerificationPhoneNumber.setSelection(index);
                }
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                // 移除空格
                String phoneNumber = StringFormatUtils.removeSpaces(s.toString());
                //输入框不为空，显示清除按钮
                binding.ivEdtClear.setVisibility(XUtil.isNotEmpty(phoneNumber) ? View.VISIBLE : View.GONE);
                // At 11 digits the field drops focus. Keeping it focusable in touch mode lets a
                // tap bring focus back for editing.
                if (phoneNumber.length() == 11) {
                    binding.edtAccountVerificationPhoneNumber.setFocusable(false);
                    binding.edtAccountVerificationPhoneNumber.setFocusableInTouchMode(true);
                    binding.edtAccountVerificationPhoneNumber.clearFocus();
                }
                // 判断手机号格式是否正确来改变跳转按钮的样式
                // 1.判断手机号格式是否正确
                boolean isPhoneNumber = StringFormatUtils.isPhoneNumber(phoneNumber);
                // 2.改变样式
                binding.tvAccountVerificationVerifyCode.setTextColor(getResources().getColor(isCountDown || !isPhoneNumber ? R.color.color_text_c4c3c5 : R.color.color_text_orange));
                // Releases the guard only after the formatting setText calls have finished, so the
                // next user edit is formatted again.
                isWatching = false;
            }
        });
        // code
        binding.edtAccountVerificationVerifyCode.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }


    /**
     * Toasts whether the code request succeeded, based only on result.isSuccess.
     */
    private void initGetCodeResult(GetCodeResult result) {
        XUtil.showToast(getResources().getString(result.isSuccess() ? R.string.login_string_toast_code_has_send : R.string.login_string_toast_send_error));
    }


    /**
     * Compares the digits-only input with the stored phone through TextUtils.equals, which
     * tolerates nulls. It refuses to request a code for the number the account already has.
     */
    private void startGetVerifyCode(int codeType) {
        String phone = StringFormatUtils.removeSpaces(binding.edtAccountVerificationPhoneNumber.getText().toString());
        String userPhone = Services.getService(UserInfo2.class).getPhone();
        if (TextUtils.equals(userPhone, phone)) {
            XUtil.showToast(R.string.string_same_phone_warning);
            return;
        }
        viewModel.getVerifyCode(phone, codeType);
    }

    /**
     * 点击下一步的时候，提交新手机号和验证码
     */
    private void startVerify(int codeType) {
        // Spaces are stripped from both fields, and the view model receives the values with no
        // local format check.
        String phone = StringFormatUtils.removeSpaces(binding.edtAccountVerificationPhoneNumber.getText().toString());
        String code = StringFormatUtils.removeSpaces(binding.edtAccountVerificationVerifyCode.getText().toString());
        viewModel.modifyPhone(phone, code, codeType);
    }

    /**
     * Shows the exception's message field as a toast.
     */
    private void receiveError(BaseException error) {
        XUtil.showToast(error.message);
    }

    /**
     * Clear action: it empties the phone field. The watcher returns early on empty text, and
     * afterTextChanged then hides the clear icon.
     */
    public static final void _lambda$initView$4_aroundBody2(ResetPhoneFragment thisObject, View view, JoinPoint joinPoint) {
        thisObject.binding.edtAccountVerificationPhoneNumber.setText("");
    }

    /**
     * Back action: it pops the current destination from the navigation stack of the clicked view.
     */
    public static final void _lambda$initView$5_aroundBody0(View view, JoinPoint joinPoint) {
        Navigation.findNavController(view).popBackStack();
    }

    /**
     * Builds the method-execution descriptors that the click lambdas pass to Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ResetPhoneFragment.java", ResetPhoneFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$initView$5", "com.welraria.login.fragment.ResetPhoneFragment",
                "android.view.View", "view", "", "void"), 124);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$4", "com.welraria.login.fragment.ResetPhoneFragment",
                "android.view.View", "view", "", "void"), 122);
    }

    /**
     * Casting to the erased type T lets a checked Throwable from aroundClick leave a lambda that
     * cannot declare it, and the exception is thrown unchanged. The RuntimeException return type
     * lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
