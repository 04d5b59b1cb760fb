/*
 * Lets the user pick height and weight on two rulers while a BMI view follows each change, then
 * returns both values to the caller. The current norberio from AccountViewModel fills the fields
 * and configures the rulers when it arrives; until then the field defaults hold. The confirm
 * button puts the two floats in an Intent under result code 302 and finishes.
 */
package com.welraria.user.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.data.bean.Norberio;
import com.welraria.data.viewModel.AccountViewModel;
import com.welraria.user.R;

import app.databinding3.ActivityBmiBinding;

import com.welraria.sport.BR;

import android.content.Intent;

@Route(path = "/user/BMISettingActivity")
public class BMISettingActivity extends BaseActivity<ActivityBmiBinding, AccountViewModel> {

    /**
     * These defaults stay in place until the current norberio arrives.
     */
    public float userHeight = 160f;
    public float userWeight = 55f;
    /**
     * Grade and gender are only passed to bmiView.setStandard in init; the rulers never change
     * them.
     */
    public int userGrade = 0;
    public int userGender = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bmi;
    }

    private void init(Norberio currentNorberio) {
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");
        binding.heightText.setTypeface(typeface);
        binding.weightText.setTypeface(typeface);
        // A stored height or weight of exactly 0 falls back to 160 or 55, the same values the
        // fields start with.
        userHeight = currentNorberio.getHeight() == 0.0 ? 160f : (float) currentNorberio.getHeight();
        userWeight = currentNorberio.getWeight() == 0.0 ? 55f : (float) currentNorberio.getWeight();

        userGender = currentNorberio.getGender();
        // Grade is 0 when the norberio has no extract data.
        userGrade = currentNorberio.getExtractData() != null ? currentNorberio.getExtractData().getGradeNumber() : 0;
        binding.bmiView.setStandard(this, userGender, userGrade);
        // Ruler ranges: height 50 to 280 in steps of 1, weight 10 to 240 in steps of 0.1, each
        // starting at the current value.
        binding.heightRuler.setRange(userHeight, 50.0f, 280.0f, 1.0f);
        binding.weightRuler.setRange(userWeight, 10.0f, 240.0f, 0.1f);
        binding.heightRuler.setOnValueChangeListener(this::onHeightChanged);
        binding.weightRuler.setOnValueChangeListener(this::onWeightChanged);
        updateView();
    }


    private void initListener(){
        binding.backButton.setOnClickListener(v -> finish());
        binding.confirmButton.setOnClickListener(new ConfirmHeightWeightListener(this));
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * A static nested class that holds the activity explicitly; it reads the fields at click time,
     * so the latest ruler values are returned.
     */
    private static class ConfirmHeightWeightListener implements View.OnClickListener{

        private final BMISettingActivity activity;

        public ConfirmHeightWeightListener(BMISettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("selectedHeight", activity.userHeight);
            intent.putExtra("selectedWeight", activity.userWeight);
            activity.setResult(302, intent);
            activity.finish();
        }
    }

    private void onHeightChanged(float value) {
        userHeight = value;
        updateView();
    }

    private void onWeightChanged(float value) {
        userWeight = value;
        updateView();
    }

    private void updateView() {
        // Height is cast to int, dropping any fraction (172.6 shows as 172), while weight prints
        // as a float, e.g. 55.0.
        binding.heightText.setText(((int)userHeight) + " " + getString(R.string.user_string_height_unit));
        binding.weightText.setText(userWeight + " " + getString(R.string.user_string_weight_unit));
        binding.bmiView.postUpdate(userHeight, userWeight);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission of the norberio runs init again, which resets both rulers to the stored
        // values.
        viewModel.getCurrentNorberio().observe(this, this::init);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLocalSource is given this activity before the listeners are set; the norberio
        // observation is registered separately in initViewObservable.
        viewModel.initLocalSource(this);
        initListener();
    }


}
