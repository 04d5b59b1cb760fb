/*
 * Bottom bar that inflates a data-bound layout with a risk-warning text, a start button, a round
 * progress indicator and a status label. Every constructor runs initView, which colours part of
 * the warning, makes it open a route when clicked, and hides the progress. Chainable setters
 * switch between a loading state, with progress shown and the button and warning disabled, and a
 * start state, and they show download progress.
 */
package com.welraria.task.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.welraria.task.R;

import app.util.StringFormatUtils;
import app.binding.RiskCheckBinding;

public class PlanBottomDetailView extends LinearLayout {
	// region filed variable
	public RiskCheckBinding binding;
	// endregion

	// region life cycle
	public PlanBottomDetailView(Context context) {
		super(context);
		initView(context);
	}

	public PlanBottomDetailView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlanBottomDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	// endregion

	// region skeleton methods
	public final void initView(Context context) {
		// With attachToRoot true, the layout becomes this view's children. binding must be set
		// here, because every other method uses it.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.plan_bottom_detail, this, true);
		initRiskWaringView();
		hideProgress();
	}
	// endregion

	public final void initRiskWaringView() {
		SpannableString riskWarningText = new SpannableString(getResources().getString(R.string.train_plan_risk_warning_msg));
		// Characters 4 to 11 are coloured, since the end index 12 is exclusive. The string must be
		// at least 12 characters long, or setSpan throws.
		riskWarningText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.riskCheckListText.setText(riskWarningText);
		binding.riskCheckListText.setOnClickListener(v -> com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/train/riskCheckList").navigation());
	}

	public final void hideProgress() {
		binding.roundProgress.hide();
	}

	public final void showProgress() {
		binding.roundProgress.show();
	}

	public PlanBottomDetailView setStartEnabled(boolean enabled) {
		// Only alpha and clickability change here; showLoading and showStartButton toggle
		// setEnabled instead.
		binding.startButton.setAlpha(enabled ? 1.0f : 0.5f);
		binding.startButton.setClickable(enabled);
		return this;
	}

	public PlanBottomDetailView setSubEnabled(boolean visible) {
		// GONE also removes the button from the layout, not just from view.
		binding.subButton.setVisibility(visible ? VISIBLE : GONE);
		return this;
	}

	public PlanBottomDetailView showLoading() {
		binding.roundProgress.show();
		binding.downloadSizeText.setText("加载中...");
		binding.startButton.setEnabled(false);
		binding.riskCheckListText.setClickable(false);
		return this;
	}

	public PlanBottomDetailView showStartButton() {
		binding.roundProgress.hide();
		binding.downloadSizeText.setText("开始运动");
		binding.riskCheckListText.setClickable(true);
		binding.startButton.setEnabled(true);
		return this;
	}

	public PlanBottomDetailView setStartText(String text) {
		binding.downloadSizeText.setText(text);
		return this;
	}

	public PlanBottomDetailView setProgress(long currentSize, long totalSize) {
		// The max is set before the progress, so the progress is measured against the new total.
		binding.roundProgress.setMax(totalSize);
		binding.roundProgress.setProgress(currentSize);
		binding.downloadSizeText.setText(new StringBuilder().append("加载中...")
				.append(StringFormatUtils.formatFileSizeWithPattern(currentSize, "#"))
				.append("/").append(StringFormatUtils.formatFileSizeWithPattern(totalSize, "#")));
		return this;
	}

}
