/*
 * Fills a profile screen for one norberio, picked out of the view model's relative list by the id
 * from the intent. onCreate stores that id before anything compares against it, and every matching
 * emission runs refreshRollUserView. That method swaps the placeholder views for the info views,
 * then fills in name, class, organization, birthday and BMI. BMI is computed only when height and
 * weight are both non-zero, using a standard loaded for the norberio's grade and gender.
 */
package com.welraria.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.data.bean.Norberio;
import com.welraria.ui.custome.bmi.BMICalculateUtil;
import com.welraria.user.R;
import com.welraria.user.viewmodel.PersonalInfoShowViewModel;

import app.databinding3.RoleInfoShowBinding;

import app.util.StringFormatUtils;

import com.welraria.sport.BR;

/**
 * Shows the profile of the one norberio whose id arrives in the intent extra
 * "role.info.show.key".
 */
@Route(path = "/user/RoleInfoShowActivity")
public class RoleInfoShowActivity extends BaseActivity<RoleInfoShowBinding, PersonalInfoShowViewModel> {

    /**
     * Null when the extra is absent; TextUtils.equals then matches only a norberio whose id is
     * also null.
     */
    private String mNorberioId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNorberioId = getIntent().getStringExtra("role.info.show.key");
        // mNorberioId is read before this call, so the id is in place before the local source is
        // set up.
        viewModel.initLocalSource(this);
        initView();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_role_info_show;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getRelativeNorberio().observe(this, roleRelatives -> {
            // Each emission scans the whole list and refreshes for every norberio whose id
            // matches. If none matches, the placeholder stays as it is.
            for (Norberio norberio : roleRelatives) {
                if (TextUtils.equals(mNorberioId, norberio.getId())) {
                    refreshRollUserView(norberio);
                }
            }
        });
    }

    private void refreshRollUserView(Norberio norberio) {
        // Hides the placeholder, empty, card and notice views and shows the info, avatar and
        // content views, so the profile appears only once a matching norberio has arrived.
        binding.rollUserPlaceholder.setVisibility(View.GONE);
        binding.infoContainer.setVisibility(View.VISIBLE);
        binding.avatarView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        binding.cardView.setVisibility(View.GONE);
        binding.noticeView.setVisibility(View.GONE);
        binding.className.setText(norberio.wrapperClassName());
        binding.organizationName.setText(norberio.getOrganizationName());
        binding.realNameText.setText(StringFormatUtils.removeSpaces(norberio.getRealName()));
        refreshBirthday(norberio);
        refreshBmi(norberio);
    }

    private void refreshBirthday(Norberio norberio) {
        String birthDate = norberio.getBirthDate();
        // With a null or empty birth date, the birthday text keeps the text and color the layout
        // gave it; only a real date is shown and switched to black.
        if (!TextUtils.isEmpty(birthDate)) {
            binding.birthdayText.setText(birthDate);
            binding.birthdayText.setTextColor(getResources().getColor(R.color.color_text_black));
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void refreshBmi(Norberio norberio) {
        float height = (float) norberio.getHeight();
        float weight = (float) norberio.getWeight();
        // A missing extract record counts as grade 0, so the standard below is loaded with grade
        // "0".
        int gradNumber = norberio.getExtractData() == null ? 0 : norberio.getExtractData().getGradeNumber();
        int gender = norberio.getGender();
        // Only an exact zero height or weight skips the BMI: the level badge becomes INVISIBLE,
        // which still keeps its space, and bmiText is left unchanged. For example, height 0 and
        // weight 40 returns here.
        if (height == 0 || weight == 0) {
            binding.bmiLevelText.setVisibility(View.INVISIBLE);
            return;
        }
        // Grade and gender are passed as strings, so grade 3 and gender 1 become "3" and "1"; this
        // runs before both calculateBmi and classify.
        BMICalculateUtil.loadStandard(this, String.valueOf(gradNumber), String.valueOf(gender));
        String bmi = BMICalculateUtil.calculateBmi(height, weight);
        binding.bmiText.setText(bmi);
        binding.bmiText.setTextColor(getResources().getColor(R.color.color_text_black));
        BMICalculateUtil.BMILevel bmiLevel = BMICalculateUtil.classify(height, weight);
        switch (bmiLevel) {
            case THIN:
                binding.bmiLevelText.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_thin_text_bg));
                binding.bmiLevelText.setText(getResources().getString(R.string.user_string_bmi_level_thin));
                break;
            case NORMAL:
                binding.bmiLevelText.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_normal_text_bg));
                binding.bmiLevelText.setText(getResources().getString(R.string.user_string_bmi_level_normal));
                break;
            case OVERWEIGHT:
                binding.bmiLevelText.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_overweight_text_bg));
                binding.bmiLevelText.setText(getResources().getString(R.string.user_string_bmi_level_overweight));
                break;
            case OBESITY:
                binding.bmiLevelText.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_obesity_text_bg));
                binding.bmiLevelText.setText(getResources().getString(R.string.user_string_bmi_level_obesity));
                break;
            // Any other level leaves the badge's background and text as they were, yet the badge
            // is still made visible after the switch.
            default:
                break;
        }
        binding.bmiLevelText.setVisibility(View.VISIBLE);
    }

    private void initView() {
        binding.backIcon.setOnClickListener(view -> finish());
    }
}
