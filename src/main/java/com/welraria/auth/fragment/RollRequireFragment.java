/*
 * Runs the screen where a user enters a name and an ID card number to create or bind a record,
 * driven by a NaviBean from the shared RollRequireViewModel. initViewObservable wires each
 * view-model event to a handler: naviData sets up texts, listeners and visitor options, signupInfo
 * toggles the sign-up area, and the result events either close the activity, route to the main
 * activity, or navigate to the binding fragment. Confirming opens a consent dialog, and only its
 * positive button reads the two fields and calls viewModel.startRequire.
 */
package com.welraria.auth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.auth.R;
import com.welraria.auth.bean.NaviBean;
import com.welraria.auth.viewmodel.RollRequireViewModel;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.bean.SignupInfo;
import com.welraria.kernel.http.exception.BaseException;

import app.util.ClickDebouncer;
import app.util.KeyboardUtils;
import app.util.StringFormatUtils;

import dialog.AlertDialogBuilder;

import com.welraria.sport.BR;

import databinding.RollRequireBinding;

/**
 * 新建档案
 */
public class RollRequireFragment extends BaseFragment<RollRequireBinding, RollRequireViewModel> {


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every observer is tied to the view lifecycle, so it is removed when the view is
        // destroyed and no handler runs against a stale binding.
        viewModel.naviData.observe(getViewLifecycleOwner(), this::initView);
        viewModel.norberioEvent.observe(getViewLifecycleOwner(), this::receiveLoginAsVisitor);
        viewModel.rollDetailEvent.observe(getViewLifecycleOwner(), this::receiveRollDetail);
        viewModel.errorEvent.observe(getViewLifecycleOwner(), this::receiveException);
        viewModel.signupInfo.observe(getViewLifecycleOwner(), this::setGongGaInfo);
        viewModel.successEvent.observe(getViewLifecycleOwner(), this::receiveBindResult);
    }

    /**
     * Runs on every naviData emission and sets all listeners again, replacing the earlier ones, so
     * the confirm and visitor buttons always act on the latest NaviBean.
     */
    private void initView(NaviBean nbBean) {
        // The subtitle text, and the title and subtitle visibility, change only when an norberio
        // name is present; otherwise they keep their layout defaults.
        if (XUtil.isNotEmpty(nbBean.getNorberioName())) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvSubTitle.setVisibility(View.VISIBLE);
            binding.tvSubTitle.setText(getString(R.string.auth_roll_sub_name, nbBean.getNorberioName()));
        }
        // A non-blank norberio id selects the binding title, otherwise the authentication title
        // is shown.
        binding.tvTitle.setText(XUtil.isNotEmpty(nbBean.getNorberioId()) ? R.string.auth_roll_binding : R.string.auth_roll_auth_title);
        binding.btnConfirm.setOnClickListener((View v) -> showAuthDialog(nbBean));
        binding.btnBack.setOnClickListener((v) -> requireActivity().finish());

        binding.btnVisitor.setVisibility(nbBean.isAllowVisitor() ? View.VISIBLE : View.GONE);
        // An empty target action binds the visitor through bindVisitor with this bean; any
        // non-empty action calls loginAsVisitor instead, without the bean.
        if (TextUtils.isEmpty(nbBean.getTargetAction())) {
            binding.btnVisitor.setOnClickListener((v) -> viewModel.bindVisitor(nbBean));
        } else {
            binding.btnVisitor.setOnClickListener((v) -> viewModel.loginAsVisitor());
        }
        // Sign-up info is requested here only when visitors are allowed; otherwise setGongGaInfo
        // is not triggered from this screen.
        if (nbBean.isAllowVisitor()) {
            viewModel.getGongGaInfo();
        }

        // Each field's underline turns orange while the field has focus and goes back to gray when
        // focus leaves.
        binding.etName.setOnFocusChangeListener((v, isFocus) -> {
            binding.lineName.setBackgroundColor(getResources().getColor(isFocus ? R.color.color_bg_orange : R.color.color_bg_gray_f0));
        });

        binding.etIdCard.setOnFocusChangeListener((v, isFocus) -> {
            binding.lineIdCard.setBackgroundColor(getResources().getColor(isFocus ? R.color.color_bg_orange : R.color.color_bg_gray_f0));
        });

        // Focus moves to the name field and the soft keyboard opens, so the user can start typing
        // at once.
        binding.etName.requestFocus();
        KeyboardUtils.showSoftInput(binding.etName, 0);
    }

    private void setGongGaInfo(SignupInfo signupInfo) {
        boolean canSignUp = signupInfo.getCanSignUp();
        // INVISIBLE rather than GONE keeps the space of both views, so the layout does not shift
        // when sign-up becomes available.
        binding.tvSignUp.setVisibility(canSignUp ? View.VISIBLE : View.INVISIBLE);
        binding.layoutSignUp.setVisibility(canSignUp ? View.VISIBLE : View.INVISIBLE);
    }

    private void receiveBindResult(NaviBean naviBean) {
        // On success, a non-empty target action is started as an implicit Intent before the
        // activity closes; on failure the screen stays open and only a toast is shown.
        if (naviBean.isSuccess()) {
            if (XUtil.isNotEmpty(naviBean.getTargetAction())) {
                startActivity(new Intent(naviBean.getTargetAction()));
            }
            requireActivity().finish();
        } else {
            XUtil.showToast("数据异常");
        }
    }

    private void receiveLoginAsVisitor(Norberio norberio) {
        if (norberio != null) {
            // A non-null norberio means the visitor login produced a record, so the main activity
            // is opened with FLAG_ACTIVITY_CLEAR_TASK to clear the current task; null only shows a
            // toast.
            ARouter.getInstance().build("/app/mainActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        } else {
            XUtil.showToast("error data");
        }
    }

    private void receiveRollDetail(NaviBean naviBean) {
        Bundle bundle = new Bundle();
        // The key "bingingNvi" must match the one RollBindViewModel.initData reads; if it is
        // missing there, that view model posts an empty NaviBean and a local data error.
        bundle.putSerializable("bingingNvi", naviBean);
        NavController navController = Navigation.findNavController(binding.getRoot());
        navController.navigate(R.id.action_rollRequire_to_rollBind, bundle);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_roll_create;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    public void receiveException(BaseException exception) {
        XUtil.showToast(exception.getMessage());
    }

    @Override
    public RollRequireViewModel initViewModel() {
        // The view model is scoped to the activity, so every fragment in it that asks for
        // RollRequireViewModel shares this instance and its state.
        return ViewModelProviders.of(requireActivity()).get(RollRequireViewModel.class);
    }

    private void showAuthDialog(NaviBean naviBean) {
        AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.create(requireContext());
        // Refusing closes the whole activity; agreeing dismisses the dialog first and then submits
        // the entered fields.
        alertDialogBuilder
                .setNegativeButton(R.string.auth_dialog_refuse, (v) -> requireActivity().finish())
                .setPositiveButton(R.string.auth_dialog_agree, (v) -> {
                    alertDialogBuilder.dismiss();
                    startRequire(naviBean);
                });
        alertDialogBuilder.setTitle(getString(R.string.auth_dialog_title));
        String dialogContent = getString(R.string.auth_dialog_content);
        SpannableString spannableString = new SpannableString(dialogContent);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Both spans cover characters 98 to 103 of the content string, with 104 as the exclusive
        // end, so the content must have at least 104 characters or setSpan throws an
        // IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpan, 98, 104, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 98, 104, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        alertDialogBuilder.setMessage(spannableString);
        alertDialogBuilder.show();
    }

    private void startRequire(NaviBean naviBean) {
        // Both values go through StringFormatUtils.removeSpaces and are then passed to the view
        // model along with the NaviBean that opened the dialog.
        String name = StringFormatUtils.removeSpaces(binding.etName.getText().toString());
        String idCard = StringFormatUtils.removeSpaces(binding.etIdCard.getText().toString());
        viewModel.startRequire(naviBean, name, idCard);
    }

    /**
     * 用户协议
     */
    private void toUserAgreement() {
        // Returns without navigating when ClickDebouncer reports a repeat click for key 0.
        if (ClickDebouncer.isRepeatClick(0)) {
            return;
        }
        // Opens the in-app web screen, passing a title string and a fixed page address as extras.
        ARouter.getInstance()
                .build("/login/webActivity")
                .withString("webTitle", getString(R.string.string_user_agreement))
                .withString("webUrl", "https://app-host.example/app/v2/userArgeement.html")
                .navigation();
    }

    /**
     * 隐私政策
     */
    private void toPrivacyPolicy() {
        // Returns without navigating when ClickDebouncer reports a repeat click for key 1, which
        // is a different key from the one the user agreement uses.
        if (ClickDebouncer.isRepeatClick(1)) {
            return;
        }
        ARouter.getInstance()
                .build("/login/webActivity")
                .withString("webTitle", getString(R.string.string_privacy_policy))
                .withString("webUrl", "https://app-host.example/app/v2/PrivacyPolicy.html")
                .navigation();
    }
}
