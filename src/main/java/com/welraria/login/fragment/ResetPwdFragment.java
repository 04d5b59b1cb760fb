/*
 * Screen for setting a new password for the signed-in user's phone number. onViewCreated runs
 * initView, which installs the show/hide toggle, submit and back listeners and applies the initial
 * masked state, and then adds a watcher that strips typed spaces. Submit sends the stripped
 * password and the phone held by the UserInfo2 service to the activity-scoped ResetViewModel.
 * initViewObservable toasts errors and finishes the activity when passwordReset emits. Clicks go
 * to SingleClickAspect.aroundClick, and their actions live in the static _aroundBody methods.
 */
package com.welraria.login.fragment;

import login.databinding.SetPwdBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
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
import app.login.click.ResetPwdLambda1;
import app.login.click.ResetPwdLambda2;
import app.login.click.ResetPwdLambda3;

public class ResetPwdFragment extends BaseFragment<SetPwdBinding, ResetViewModel> {
    /**
     * Join-point descriptors built by ajc$preClinit: tjp_0 for back, tjp_1 for submit and tjp_2
     * for the visibility toggle.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        ajc$preClinit();
    }

    /**
     * True means the password is masked, so the field starts masked.
     */
    private boolean isHide = true;

    /**
     * Applies isHide to the field's transformation and the eye icon. It then moves the cursor to
     * the end of the text so typing continues after the last character.
     */
    private void changePwdStatus() {
        binding.firstEdit.setTransformationMethod(isHide ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        binding.controlIcon.setImageResource(isHide ? R.mipmap.icon_edit_hide : R.mipmap.icon_edit_show);
        binding.firstEdit.setSelection(binding.firstEdit.getText().length());
    }

    private void initView() {
        // Caps the password at 24 characters.
        binding.firstEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        binding.controlIcon.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ResetPwdLambda1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // 提交修改
        binding.requestButton.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ResetPwdLambda2(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.backIcon.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null, v);
                Object[] args = {v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ResetPwdLambda3(args).linkClosureAndJoinPoint(65536));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        changePwdStatus();
    }

    /**
     * The phone comes from the user service, not from any input on this screen. Spaces are removed
     * again before sending, and no length or format check happens here.
     */
    private void requireResetPwd() {
        String pwd = StringFormatUtils.removeSpaces(binding.firstEdit.getText().toString());
        String phone = Services.getService(UserInfo2.class).getPhone();
        viewModel.resetPassword(phone, pwd);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.errorEvent.observe(getViewLifecycleOwner(), this::receiveError);
        // Finishes the activity on any emission, whatever the emitted value.
        viewModel.passwordReset.observe(getViewLifecycleOwner(), success -> requireActivity().finish());
    }
    private void receiveError(BaseException error) {
        XUtil.showToast(error.message);
    }
    /**
     * Listeners and the watcher are attached here, while the LiveData observers are attached in
     * initViewObservable.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initTextWatcher();
    }
    private void initTextWatcher() {
        // 密码输入框【过滤出输入的空格】
        setTextChangeListener(binding.firstEdit);
    }

    private void setTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Splitting on spaces and concatenating the pieces removes every space: typing a
                // space after "ab" (start 2) gives "ab", and the cursor returns to 2. The nested
                // setText fires the watcher again, but the new text has no space, so the recursion
                // stops.
                if (s.toString().contains(" ")) {

                    String[] str = s.toString().split(" ");

                    String str1 = "";

                    for (String value : str) {
                        str1 += value;
                    }

                    editText.setText(str1);

                    editText.setSelection(start);
                }
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_reset_pwd;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ResetViewModel initViewModel() {
        ViewModelProvider provider = ViewModelProviders.of(requireActivity());
        return provider.get(ResetViewModel.class);
    }

    /**
     * Toggle action: it flips isHide and reapplies the masking and icon.
     */
    public static final void _lambda$initView$1_aroundBody4(ResetPwdFragment thisObject, View v, JoinPoint joinPoint) {
        thisObject.isHide = !thisObject.isHide;
        thisObject.changePwdStatus();
    }

    /**
     * Submit action: it delegates to requireResetPwd.
     */
    public static final void _lambda$initView$2_aroundBody2(ResetPwdFragment thisObject, View v, JoinPoint joinPoint) {
        thisObject.requireResetPwd();
    }

    /**
     * Back action: it pops the current destination from the navigation stack.
     */
    public static final void _lambda$initView$3_aroundBody0(View v, JoinPoint joinPoint) {
        Navigation.findNavController(v).popBackStack();
    }

    /**
     * Builds the descriptors used by Factory.makeJP in the three click lambdas.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ResetPwdFragment.java", ResetPwdFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$initView$3", "com.welraria.login.fragment.ResetPwdFragment",
                "android.view.View", "v", "", "void"), 59);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$2", "com.welraria.login.fragment.ResetPwdFragment",
                "android.view.View", "v", "", "void"), 58);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.login.fragment.ResetPwdFragment",
                "android.view.View", "v", "", "void"), 53);
    }

    /**
     * Rethrows any Throwable from aroundClick unchanged inside lambdas that cannot declare checked
     * exceptions. Callers write throw rethrow$(...) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
