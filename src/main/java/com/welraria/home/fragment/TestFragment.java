/*
 * Shows a student's test dashboard: height, weight, BMI, BMI level, membership status, plus
 * entries that open web pages. A non-null norberio from the activity-scoped view model fills the
 * id fields and, when a school roll id exists, calls viewModel.getArchivesInfo. The archivesInfo
 * LiveData then fills the labels and h5Token through archivesInfoChange. Pull-to-refresh and a
 * successful redeem both call getArchivesInfo again. Each entry builds a URL from the base URL,
 * studentNumber and h5Token and routes to the web activity, but only once schoolRollId is
 * non-empty.
 */
package com.welraria.home.fragment;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.BaseArchivesBinding;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.viewModel.MainContainerViewModel;
import com.welraria.framework.LZ;
import com.welraria.home.R;
import com.welraria.home.bean.GetArchivesInfo;
import com.welraria.home.viewmodel.TestViewModel;

import app.util.DateUtils;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import ui.dialog.MultipleItemDialog;
import ui.dialog.RedeemMemberDialog;

import config.AppConfig;
import router.Router;
import com.welraria.sport.BR;
import navigator.MainActivityNavigator;

/**
 * 检测
 *
 */
public class TestFragment extends BaseFragment<BaseArchivesBinding, TestViewModel> {

    /**
     * These three come from the latest non-null current norberio. A non-empty schoolRollId gates
     * every entry below, and without one the user gets the auth dialog instead.
     */
    private String studentNumber;
    private String schoolRollId;
    private Norberio norberio;
    private RedeemMemberDialog redeemMemberDialog;
    private String h5Token;

    /**
     * Runs for each archivesInfo emission, including after a refresh, so the refresh spinner is
     * stopped first whether or not data arrived. A null result resets every label, and a non-null
     * one keeps its h5Token for the web entry URLs.
     */
    private void archivesInfoChange(GetArchivesInfo getArchivesInfo) {
        binding.refreshLayout.finishRefreshing();
        if (getArchivesInfo == null) {
            emptyDataUI();
        }else {
            h5Token = getArchivesInfo.getH5Token();
            // Each numeric field falls back to "--" on its own, so a record with only some values
            // still shows those values.
            binding.heightText.setText(getArchivesInfo.getHeight() != null ? String.valueOf(getArchivesInfo.getHeight()) : "--");

            binding.weightText.setText(getArchivesInfo.getWeight() != null ? String.valueOf(getArchivesInfo.getWeight()) : "--");

            binding.bmiText.setText(getArchivesInfo.getBmi() != null ? String.valueOf(getArchivesInfo.getBmi()) : "--");

            // A null status shows "--". Otherwise getBmiLevel maps the code, for example 3 gives
            // "超重".
            binding.bmiLevelText.setText(getArchivesInfo.getBmiStatus() != null ? getBmiLevel(getArchivesInfo.getBmiStatus()) : "--");
            binding.vipStatusText.setText(getVipStatus(getArchivesInfo.getEndDate()));
        }

    }

    /**
     * Matches the no-data state: four placeholders plus the activation prompt, which is also the
     * redeem entry.
     */
    private void emptyDataUI() {
        binding.heightText.setText("--");
        binding.weightText.setText("--");
        binding.bmiText.setText("--");
        binding.bmiLevelText.setText("--");
        binding.vipStatusText.setText("激活会员");
    }

    /**
     * A null or zero end date means no membership and yields the activation prompt. Any other
     * value is formatted by DateUtils and followed by " 到期".
     */
    private String getVipStatus(Long endDate) {
        if (endDate == null || endDate == 0) {
            return "激活会员";
        }
        return DateUtils.formatDateOrEmpty(endDate) + " 到期";
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_test;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The norberio comes from the activity-scoped MainContainerViewModel, so it is shared
        // with the hosting activity. Each observer is tied to the view lifecycle and detaches when
        // the view is destroyed.
        ViewModelProviders.of(requireActivity())
                .get(MainContainerViewModel.class)
                .getCurrentNorberio().observe(getViewLifecycleOwner(), this::onNorberioChanged);
        // Both observers use the view lifecycle, so they are registered again for each new view
        // and never fire after it is destroyed.
        viewModel.archivesInfo.observe(getViewLifecycleOwner(), this::archivesInfoChange);
        viewModel.redeemResult.observe(getViewLifecycleOwner(), this::onRedeemResult);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    private void initListener() {
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Only starts the fetch; the spinner is stopped in archivesInfoChange when the
                // result is posted.
                viewModel.getArchivesInfo();
            }
        });
        // Every entry goes through the same schoolRollId check in its handler. Tapping the
        // membership label opens the redeem dialog.
        binding.healthRecordsEntry.setOnClickListener(view -> onHealthRecordsClick(view));
        binding.middleExamEntry.setOnClickListener(view -> onMiddleExamClick(view));
        binding.physicalTestEntry.setOnClickListener(view -> onPhysicalTestClick(view));
        binding.prescriptionEntry.setOnClickListener(view -> onPrescriptionClick(view));
        binding.vipStatusText.setOnClickListener(view -> onRedeemClick(view));
    }

    private void initView() {
        // The font is loaded from assets each time the view is built and applied only to the three
        // numeric labels.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_regular.ttf");
        binding.heightText.setTypeface(typeface);
        binding.weightText.setTypeface(typeface);
        binding.bmiText.setTypeface(typeface);
        // setFlags replaces all paint flags with the underline flag alone. That is why
        // anti-aliasing must be turned back on afterwards.
        binding.vipStatusText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.vipStatusText.getPaint().setAntiAlias(true);// 抗锯齿
        // Custom pull-down header whose three states (pull, release, refreshing) take their text
        // from string resources.
        SinaRefreshView refreshView = new SinaRefreshView(getContext());
        refreshView.setPullDownStr(getString(R.string.user_string_pre_refresh));
        refreshView.setReleaseRefreshStr(getString(R.string.user_string_touch_refresh));
        refreshView.setRefreshingStr(getString(R.string.user_string_refreshing));
        binding.refreshLayout.setHeaderView(refreshView);
    }

    private void onHealthRecordsClick(View view) {
        if (XUtil.isNotEmpty(schoolRollId)) {
            // Query string example: registerCode is studentNumber, and h5Token is the value from
            // the last non-null archive info.
            String url = AppConfig.getBaseUrl() + "healthRecords/index.html?registerCode=" + studentNumber + "&h5Token=" + h5Token;
            Router.getInstance().build("/login/webActivity")
                    .withString("webTitle", "体质健康档案")
                    .withString("webUrl", url)
                    .navigation();

        } else {
            showAuthDialog();
        }
    }

    private void onMiddleExamClick(View view) {
        if (XUtil.isNotEmpty(schoolRollId)) {
            // Same gate and URL pattern as the health records entry, with a different page path
            // and title.
            String url = AppConfig.getBaseUrl() + "benchmark_testing/middleExamination/index.html?registerCode=" + studentNumber + "&h5Token=" + h5Token;
            Router.getInstance().build("/login/webActivity")
                    .withString("webTitle", "中考模拟测试")
                    .withString("webUrl", url)
                    .navigation();
        } else {
            showAuthDialog();
        }
    }

    private void onPhysicalTestClick(View view) {
        if (XUtil.isNotEmpty(schoolRollId)) {
            // Same pattern again, using the physical test page.
            String url = AppConfig.getBaseUrl() + "benchmark_testing/physical/index.html?registerCode=" + studentNumber + "&h5Token=" + h5Token;
            Router.getInstance().build("/login/webActivity")
                    .withString("webTitle", "体质健康测试")
                    .withString("webUrl", url)
                    .navigation();
        } else {
            showAuthDialog();
        }
    }

    private void onPrescriptionClick(View view) {
        if (XUtil.isNotEmpty(schoolRollId)) {
            // Same pattern; the page path here is a single html file rather than a directory
            // index.
            String url = AppConfig.getBaseUrl() + "benchmark_testing/prescription.html?registerCode=" + studentNumber + "&h5Token=" + h5Token;
            Router.getInstance().build("/login/webActivity")
                    .withString("webTitle", "运动处方")
                    .withString("webUrl", url)
                    .navigation();
        } else {
            showAuthDialog();
        }
    }

    /**
     * Redeeming needs a school roll id too, so a user without one gets the auth dialog instead of
     * the code dialog.
     */
    private void onRedeemClick(View view) {
        if (XUtil.isNotEmpty(schoolRollId)) {
            showRedeemMemberDialog();
        } else {
            showAuthDialog();
        }
    }

    /**
     * A null norberio is ignored, so the previous student's fields and labels stay in place.
     * Archive info is fetched only for an norberio with a school roll id.
     */
    private void onNorberioChanged(Norberio norberio) {
        if (norberio != null) {
            this.studentNumber = norberio.getStudentNumber();
            this.schoolRollId = norberio.getSchoolRollId();
            this.norberio = norberio;
            if (XUtil.isNotEmpty(schoolRollId)) {
                // 获取档案信息
                viewModel.getArchivesInfo();
                // The class name is shown only for a student with a school roll id. The real name
                // below is filled regardless.
                binding.classNameText.setText(norberio.wrapperClassName());
            } else {
                binding.classNameText.setText("--");
            }
            binding.realNameText.setText(XUtil.isEmpty(norberio.getRealName()) ? "--" : norberio.getRealName());
        }
    }

    /**
     * Acts only on an explicit true. False or null leaves the redeem dialog open for another code.
     * The dialog is dismissed and archive info refetched, so the membership label picks up the new
     * end date.
     */
    private void onRedeemResult(Boolean result) {
        if (result != null && result) {
            if (redeemMemberDialog != null) {
                redeemMemberDialog.dismiss();
                // 重新获取档案信息
                viewModel.getArchivesInfo();
            }
        }
    }

    private void showAuthDialog() {
        new MultipleItemDialog(getContext(), new MultipleItemDialog.Listener() {
            @Override
            public void onSubmit(Dialog dialog) {
                dialog.dismiss();
                // Before any norberio has arrived this field is null, and the dialog just closes
                // without navigating.
                if (norberio != null) {
                    LZ.apiNonNull(MainActivityNavigator.class).gotoAuthenticate(norberio);
                }
            }

            @Override
            public void onCancel(Dialog dialog, boolean outSide) {
                dialog.dismiss();
            }
        })
                .withMessage("为了保护您的权益，请先认证学籍")
                .withCancelText("去认证")
                .withSubmitText("取消")
                .show();
    }

    /**
     * Each call builds a new dialog and overwrites the field, so onRedeemResult always dismisses
     * the latest one.
     */
    private void showRedeemMemberDialog() {
        redeemMemberDialog = new RedeemMemberDialog(getContext(), new RedeemMemberDialog.Listener() {
            @Override
            public void onSubmit(Dialog dialog, String code) {
                // An empty code shows a toast and keeps the dialog open. Otherwise the code goes
                // to the view model, whose answer comes back through redeemResult.
                if (XUtil.isEmpty(code)) {
                    XUtil.showToast("请输入有效激活码");
                } else {
                    viewModel.redeemMembers(code);
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        redeemMemberDialog.withTitle("会员激活码")
                .withSubmitText("确定")
                .withCancelText("取消")
                .show();
    }

    /**
     * Unboxes the status, so the caller checks for null first. Codes 2, 3 and 4 have their own
     * labels, and every other value, for example 1, reads "正常".
     */
    private String getBmiLevel(Integer bmiStatus) {
        switch (bmiStatus) {
            case 2:
                return "低体重";
            case 3:
                return "超重";
            case 4:
                return "肥胖";
            default:
                return "正常";
        }
    }
}
