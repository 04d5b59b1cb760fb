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

public class ResetPwdFragment extends BaseFragment<SetPwdBinding, ResetViewModel> {
    private boolean isHide = true;

    /**
     * isHide true masks the password.
     */
    private void changePwdStatus() {
        binding.b.setTransformationMethod(isHide ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        binding.d.setImageResource(isHide ? R.mipmap.icon_edit_hide : R.mipmap.icon_edit_show);
        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text.
        binding.b.setSelection(binding.b.getText().length());
    }

    private void initView() {
        // Caps the password at 24 characters.
        binding.b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        binding.d.setOnClickListener(v -> {
            isHide = !isHide;
            changePwdStatus();
        });
        // 提交修改
        binding.a.setOnClickListener(v -> requireResetPwd());
        binding.c.setOnClickListener(v -> Navigation.findNavController(v).popBackStack());
        // Applies the starting hidden state before any toggle.
        changePwdStatus();
    }

    private void requireResetPwd() {
        String pwd = StringFormatUtils.removeSpaces(binding.b.getText().toString());
        // The account phone comes from the stored user info, not from anything typed on this
        // screen.
        String phone = Services.getService(UserInfo2.class).getPhone();
        viewModel.resetPassword(phone, pwd);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.errorEvent.observe(getViewLifecycleOwner(), this::receiveError);
        // A successful reset closes the whole activity.
        viewModel.passwordReset.observe(getViewLifecycleOwner(), success -> requireActivity().finish());
    }
    private void receiveError(BaseException error) {
        XUtil.showToast(error.message);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initTextWatcher();
    }
    private void initTextWatcher() {
        // 密码输入框【过滤出输入的空格】
        setTextChangeListener(binding.b);
    }

    private void setTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Strips every space. The setText call triggers this method again, but the new
                // text has no space, so it stops after one pass.
                if (s.toString().contains(" ")) {

                    String[] str = s.toString().split(" ");

                    String str1 = "";

                    for (String value : str) {
                        str1 += value;
                    }

                    editText.setText(str1);

                    // Puts the cursor where the first changed character was typed.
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
}
