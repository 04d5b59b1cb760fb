/*
 * Compound view that shows a BMI value, a band label with a band-coloured background, and a
 * pointer placed along a segment bar. It inflates its layout through data binding and adds the
 * root as its child. Callers load the standard with setStandard, then call refresh or postUpdate.
 * refresh computes the value, classifies it and moves the pointer through BMICalculateUtil's
 * shared static state.
 */
package com.welraria.ui.custome.bmi;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welraria.ui.R;

import databinding.BmiIndicatorLayoutBinding;

public class BMIIndicator extends LinearLayout {
    public BmiIndicatorLayoutBinding binding;

    public BMIIndicator(Context context) {
        this(context, null);
    }

    public BMIIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BMIIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bmi_indicator_layout, null, false);
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");
        binding.bmiValueText.setTypeface(typeface);
        addView(binding.getRoot());
    }

    /**
     * Must run before refresh, because classification reads the loaded bands. It fills a static
     * field, so every indicator shares the last standard loaded. age and height are passed as the
     * age-stage and sex keys.
     */
    public void setStandard(Context context, int height, int age){
        BMICalculateUtil.loadStandard(context, String.valueOf(age), String.valueOf(height));
    }

    /**
     * Posts refresh to the pointer view's message queue, so it runs on the UI thread after the
     * current message. When this is called before layout, that gives the segment view a chance to
     * get its width first.
     */
    public void postUpdate(final float height, final float weight){
        binding.pointerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh(height, weight);
            }
        }, 1);
    }

    public final void refresh(final float height, final float weight){
        binding.bmiValueText.setText(BMICalculateUtil.calculateBmi(height, weight));
        // Must come before updatePointerMargin, because it sets the level and band limits that the
        // position math reads.
        BMICalculateUtil.BMILevel bmiLevel = BMICalculateUtil.classify(height, weight);
        switch (bmiLevel){
            case THIN:
                binding.bmiLevelText.setText(getResources().getString(R.string.user_string_bmi_level_thin));
                binding.bmiLevelText.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_thin_text_bg));
                break;
            case NORMAL:
                binding.bmiLevelText.setText(getResources().getString(R.string.user_string_bmi_level_normal));
                binding.bmiLevelText.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_normal_text_bg));
                break;
            case OVERWEIGHT:
                binding.bmiLevelText.setText(getResources().getString(R.string.user_string_bmi_level_overweight));
                binding.bmiLevelText.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_overweight_text_bg));
                break;
            case OBESITY:
                binding.bmiLevelText.setText(getResources().getString(R.string.user_string_bmi_level_obesity));
                binding.bmiLevelText.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_obesity_text_bg));
                break;
        }
        // The segment view's width is the pixel span of each band in the position math. Before
        // layout it is 0, which leaves the pointer at most 3 pixels from the start.
        updatePointerMargin(height, weight, binding.segmentView.getWidth());
    }

    public final void updatePointerMargin(float height, float weight, int pointerPositionMidLength){
        int position = BMICalculateUtil.computeIndicatorPosition(height, weight, pointerPositionMidLength);
        // The cast assumes the pointer view sits in a RelativeLayout. Setting the params again
        // requests a new layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.pointerView.getLayoutParams();
        layoutParams.setMarginStart(position);
        binding.pointerView.setLayoutParams(layoutParams);
    }
}
