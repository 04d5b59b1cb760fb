/*
 * Drives the screen that checks the current account's phone number with a verification code before
 * moving on to the reset-password step. The fragment shares an activity-scoped ResetViewModel and
 * sends it the phone, the code and a type value. It reacts to the ViewModel's LiveData in four
 * ways: a code-sent signal starts a 60-second resend countdown, a loading-finished signal cancels
 * it, the type value wires up the click and text listeners, and a verified emission navigates
 * forward. The phone field is reformatted as "xxx xxxx xxxx" while typing, and spaces are stripped
 * from every value before it is passed on.
 */
package com.welraria.login.fragment;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.GetCodeResult;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.login.R;
import com.welraria.login.viewmodel.ResetViewModel;

import app.core2.Services;

import login.databinding.AccountVerificationClearBindingBase;

import user.UserInfo2;

import app.util.StringFormatUtils;

import com.welraria.sport.BR;

import watcher.TextWatcherAdapter;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.login.click.VerifyCodeLambda3;
import app.login.click.VerifyCodeLambda6;

public class VerifyCodeFragment extends BaseFragment<AccountVerificationClearBindingBase, ResetViewModel> {
    /**
     * Static join-point descriptors for the two click handlers. They are filled by ajc$preClinit
     * in the static initializer, so they exist before any instance registers a listener.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Re-entrancy guard for the phone watcher. onTextChanged sets it before reformatting, so the
     * setText calls it makes return early instead of formatting again. afterTextChanged clears it.
     */
    private boolean isWatching = false;
    /**
     * True while the resend countdown runs. While it is set, the phone watcher keeps the get-code
     * text grey, and finishCountDown acts only when it is set.
     */
    private boolean isCountDown = false;
    /**
     * The running countdown, or null when there is none; onFinish resets it to null.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_auth_code;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observers are bound to the view lifecycle owner, so they detach when the view is
        // destroyed even if the fragment instance lives on.
        viewModel.events.codeSentSignal.observe(getViewLifecycleOwner(), unused -> beginCountDown());
        viewModel.events.loadingFinished.observe(getViewLifecycleOwner(), unused -> finishCountDown());
        // The type value is captured by the click lambdas in initView, so it is fixed at the
        // moment the listeners are set up.
        viewModel.codeType.observe(getViewLifecycleOwner(), this::initView);
        viewModel.codeResult.observe(getViewLifecycleOwner(), this::onFormatting);
        // Any emission, true or false, navigates to the reset-password destination; the Boolean
        // itself is not read.
        viewModel.verifyPassed.observe(getViewLifecycleOwner(),
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        Navigation.findNavController(requireView()).navigate(R.id.action_verifyCode_to_resetPwd);
                    }
                });
        viewModel.errorEvent.observe(getViewLifecycleOwner(), this::receiveError);
    }

    private void receiveError(BaseException baseException) {
        XUtil.showToast(baseException.message);
    }

    /**
     * Picks the "code sent" or "send error" toast from isSuccess. The countdown is driven
     * separately by codeSentSignal.
     */
    private void onFormatting(GetCodeResult getCodeResult) {
        String msg = getResources().getString(getCodeResult.isSuccess() ?
                R.string.login_string_toast_code_has_send : R.string.login_string_toast_send_error);
        XUtil.showToast(msg);
    }

    /**
     * Disables and greys the get-code text, then replaces any existing timer so only one countdown
     * ticks: 60 000 ms total with a 1 000 ms interval.
     */
    private void beginCountDown() {
        isCountDown = true;
        binding.tvGetCode.setClickable(false);
        binding.tvGetCode.setTextColor(getResources().getColor(R.color.color_text_c4c3c5));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds left, truncated: 59 500 ms shows 59, and anything under 1 000 ms gives
                // 0.
                int time = (int) (millisUntilFinished / 1000);
                binding.tvGetCode.setText(getResources().getString(R.string.login_string_code_refresh_code_rest_time, time));
                // When a tick lands with under a second left, the timer is cancelled and onFinish
                // is called directly, so the text resets at once.
                if (time < 1) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }

            @Override
            public void onFinish() {
                isCountDown = false;
                binding.tvGetCode.setText(getResources().getString(R.string.login_string_code_refresh_code));
                binding.tvGetCode.setTextColor(getResources().getColor(R.color.color_text_orange));
                binding.tvGetCode.setClickable(true);
                // Clearing the reference makes finishCountDown's null check skip a timer that has
                // already ended.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * Ends a running countdown early and restores the get-code text through onFinish. With no
     * countdown active it does nothing, so a second call, for example from onDestroy after the
     * loading signal, has no effect.
     */
    private void finishCountDown() {
        if (isCountDown && countDownTimer != null) {
            isCountDown = false;
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running timer when the fragment is destroyed, so its callbacks stop updating
        // the binding.
        finishCountDown();
    }

    @Override
    public ResetViewModel initViewModel() {
        // Scoped to the activity, so every fragment of that activity that asks the same way
        // receives this same ResetViewModel instance and its state.
        return ViewModelProviders.of(requireActivity()).get(ResetViewModel.class);
    }

    private void initView(int type) {
        // The back click does not run its action inline. It hands SingleClickAspect.aroundClick a
        // join point from ajc$tjp_1, with the fragment and view as closure arguments.
        binding.ivBack.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new VerifyCodeLambda3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // rethrow$ lets any Throwable from aroundClick leave the lambda without being
                // wrapped.
                throw rethrow$(undeclared$);
            }
        });
        // Allows 13 characters: 11 digits plus the two spaces the watcher inserts.
        binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        binding.btnVerify.setOnClickListener(v -> startVerify(type));
        initTextWatcher();
        // Each edit pushes the space-stripped code into viewModel.verifyCode.
        binding.etCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                viewModel.verifyCode.setValue(StringFormatUtils.removeSpaces(s.toString()));
            }
        });
        binding.tvGetCode.setOnClickListener(v -> startGetVerifyCode(type));
        // The clear button starts hidden; the phone watcher shows it once the stripped text is
        // non-empty.
        binding.ivClearPhone.setVisibility(View.GONE);
        binding.ivClearPhone.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                Object[] args = {this, v, joinPoint};
                // Same routing as the back click, using ajc$tjp_0.
                SingleClickAspect.aspectOf().aroundClick(new VerifyCodeLambda6(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    /**
     * Requests a code only when the entered number, with spaces removed, equals the phone stored
     * in UserInfo2; otherwise it shows a toast and sends nothing. Example: "123 4567 8901" becomes
     * "12345678901" and must match exactly.
     */
    private void startGetVerifyCode(int type) {
        String phone = binding.etPhone.getText().toString();
        phone = StringFormatUtils.removeSpaces(phone);
        String oldPhone = Services.getService(UserInfo2.class).getPhone();
        if (!TextUtils.equals(oldPhone, phone)) {
            XUtil.showToast(R.string.string_input_current_phone_verify);
            return;
        }
        viewModel.getVerifyCode(phone, type);
    }

    /**
     * Passes the stripped phone and code straight to startAuth. Unlike startGetVerifyCode, it
     * compares the phone with nothing locally.
     */
    private void startVerify(int type) {
        String phone = binding.etPhone.getText().toString();
        String verifyCode = binding.etCode.getText().toString();
        phone = StringFormatUtils.removeSpaces(phone);
        verifyCode = StringFormatUtils.removeSpaces(verifyCode);
        viewModel.startAuth(phone, verifyCode, type);
    }


    private void initTextWatcher() {
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            @SuppressLint("UseCompatLoadingForDrawables")
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ignore
            }

            @Override
            @SuppressLint("UseCompatLoadingForDrawables")
            public void afterTextChanged(Editable s) {
                String formatPhone = StringFormatUtils.removeSpaces(s.toString());
                boolean showPhoneDelete = XUtil.isNotEmpty(formatPhone);
                binding.ivClearPhone.setVisibility(showPhoneDelete ? View.VISIBLE : View.GONE);
                // At exactly 11 digits the field drops focus. setFocusable(false) followed by
                // setFocusableInTouchMode(true) leaves it tappable again.
                if (formatPhone.length() == 11) {
                    binding.etPhone.setFocusable(false);
                    binding.etPhone.setFocusableInTouchMode(true);
                    binding.etPhone.clearFocus();
                }
                boolean phoneRight = StringFormatUtils.isPhoneNumber(formatPhone);
                // The get-code text stays grey during a countdown or while the number fails
                // isPhoneNumber, and turns orange otherwise. Only the colour changes here;
                // clickability is set by the countdown.
                binding.tvGetCode.setTextColor(getResources().getColor((isCountDown || !phoneRight) ? R.color.color_text_c4c3c5 : R.color.color_text_orange));
                // Clearing the guard lets the next edit by the user be reformatted.
                isWatching = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (isWatching) {
                    return;
                }
                isWatching = true;
                // Empty text needs no formatting; the guard is already set and is cleared in
                // afterTextChanged.
                if (s == null || s.length() == 0) return;
                // Format the phone number as "xxx xxxx xxxx"
                StringBuilder sb = new StringBuilder();
                // Copies every non-space character and whatever sits at indexes 3 and 8. Whenever
                // the built text reaches length 4 or 9 with a non-space last character, a space
                // goes in before that character. Example: "1234" gives "123 4", and "12345678"
                // gives "123 4567 8".
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8 || (s.charAt(i) != ' ')) {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // The text is replaced only when formatting changed it. The cursor index starts
                // just past the edit. Example: typing '4' after "123" gives s "1234", start 3,
                // before 0; sb is "123 4", sb[3] is a space, so index becomes 5, after the '4'. A
                // one-character deletion elsewhere moves it back by one.
                if (!sb.toString().equals(s.toString())) {
                    int index = start + 1;
                    if (sb.length() >= index && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                            binding.etPhone.setText(sb.subSequence(0, sb.length() - 1));
                        }

                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    binding.etPhone.setText(sb.toString());
                    binding.etPhone.setSelection(index);
                }
            }
        });
    }

    /**
     * Back action: finishes the hosting activity, not just this fragment.
     */
    public static final void _lambda$initView$3_aroundBody2(VerifyCodeFragment thisObject, View v, JoinPoint joinPoint) {
        thisObject.requireActivity().finish();
    }

    /**
     * Clear action: the empty text runs the phone watcher, which hides the clear button.
     */
    public static final void _lambda$initView$6_aroundBody0(VerifyCodeFragment thisObject, View v, JoinPoint joinPoint) {
        thisObject.binding.etPhone.setText("");
    }

    /**
     * Builds the static join-point descriptors for lambda$initView$6 and lambda$initView$3. They
     * are used as ajc$tjp_0 and ajc$tjp_1 by the clear and back listeners.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VerifyCodeFragment.java", VerifyCodeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$6", "com.welraria.login.fragment.VerifyCodeFragment",
                "android.view.View", "v", "", "void"), 140);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3", "com.welraria.login.fragment.VerifyCodeFragment",
                "android.view.View", "v", "", "void"), 127);
    }

    /**
     * Throws any Throwable unchecked: the cast to the generic T lets a checked exception pass the
     * compiler without wrapping, and the declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
