/*
 * Result card that bindResult fills in one of two ways, chosen by the result's mode. Video mode
 * shows the completed count and picks colours by whether anything was skipped. Other modes convert
 * the quality score to a percentage of the full score and pick rank S, A, B or C, each with its
 * own background, icon and button colour.
 */
package com.welraria.task.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.welraria.data.bean.DayOfExercisePlanResult;
import com.welraria.task.R;

import app.binding.ScoreItemBaseBinding;

public class PlanScoreCardView extends RelativeLayout {
	// region filed variable
	public ScoreItemBaseBinding binding;
	// endregion

	// region life cycle
	public PlanScoreCardView(Context context) {
		super(context);
		initView(context);
	}

	public PlanScoreCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	// endregion

	// region skeleton methods
	public final void initView(Context context) {
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.plan_result_layout, this, true);
	}
	// endregion

	// region public methods
	public final void bindVideoResult(DayOfExercisePlanResult exerciseResult) {
		binding.titleText.setText(R.string.train_score_card_title_2);
		int skipCount = exerciseResult.getSkipCount();
		binding.rankText.setVisibility(GONE);
		binding.countContainer.setVisibility(VISIBLE);
		// Any skip gives the B-style background with the skipped icon; no skips gives the S-style
		// background with the completed icon.
		if (skipCount > 0) {
			binding.getRoot().setBackgroundResource(R.drawable.bg_finish_card_b);
			binding.rankIcon.setBackgroundResource(R.mipmap.ic_detail_rank_skiped);
			binding.actionButton.setBackgroundResource(R.drawable.bg_btn_radius_16dp_deep_blue);
		} else {
			binding.getRoot().setBackgroundResource(R.drawable.bg_finish_card_s);
			binding.rankIcon.setBackgroundResource(R.mipmap.ic_detail_rank_completed);
			binding.actionButton.setBackgroundResource(R.drawable.bg_btn_radius_16dp_yellow);
		}
		int completeCount = exerciseResult.getCompleteCount();
		binding.scoreText.setText(String.valueOf(completeCount));
	}

	public void bindResult(DayOfExercisePlanResult exerciseResult) {
		if (TextUtils.equals(exerciseResult.getMode(), "VIDEOMODE")) {
			bindVideoResult(exerciseResult);
		} else {
			bindAiResult(exerciseResult);
		}
	}

	public final void bindAiResult(DayOfExercisePlanResult exerciseResult) {
		binding.titleText.setText(R.string.train_score_card_title_1);
		binding.rankText.setVisibility(VISIBLE);
		binding.countContainer.setVisibility(GONE);
		bindScoreRank(exerciseResult.getQualityScore(), exerciseResult.getFullScore());
	}

	/**
	 * For example, 45 out of 50 gives 90, which is rank S, but the text shows 45. With a total of
	 * 0, the score itself is used as the percentage.
	 */
	public final void bindScoreRank(double score, double scoreTotal) {
		double fullScore = score;
		if (scoreTotal != 0) {
			fullScore = (score / scoreTotal) * 100;
		}
		// Rounding happens before the thresholds. So 80.4 rounds to 80 and gives A, while 80.5
		// rounds to 81 and gives S; rank S needs more than 80, A more than 50, and B more than 20.
		long rawScore = Math.round(fullScore);
		if (rawScore > 80) {
			binding.getRoot().setBackgroundResource(R.drawable.bg_finish_card_s);
			// Every branch shows the rounded score, not the percentage.
			binding.scoreText.setText(String.valueOf(Math.round(score)));
			binding.rankText.setText(R.string.rank_s);
			binding.rankIcon.setBackgroundResource(R.mipmap.ic_detail_rank_s);
			binding.actionButton.setBackgroundResource(R.drawable.bg_btn_radius_16dp_yellow);
		} else if (rawScore > 50) {
			binding.getRoot().setBackgroundResource(R.drawable.bg_finish_card_a);
			binding.scoreText.setText(String.valueOf(Math.round(score)));
			binding.rankText.setText(R.string.rank_a);
			binding.rankIcon.setBackgroundResource(R.mipmap.ic_detail_rank_a);
			binding.actionButton.setBackgroundResource(R.drawable.bg_btn_radius_16dp_orange);
		} else if (rawScore > 20) {
			binding.getRoot().setBackgroundResource(R.drawable.bg_finish_card_b);
			binding.scoreText.setText(String.valueOf(Math.round(score)));
			binding.rankText.setText(R.string.rank_b);
			binding.rankIcon.setBackgroundResource(R.mipmap.ic_detail_rank_b);
			binding.actionButton.setBackgroundResource(R.drawable.bg_btn_radius_16dp_deep_blue);
		} else {
			binding.getRoot().setBackgroundResource(R.drawable.bg_finish_card_c);
			binding.scoreText.setText(String.valueOf(Math.round(score)));
			binding.rankText.setText(R.string.rank_c);
			binding.rankIcon.setBackgroundResource(R.mipmap.ic_detail_rank_c);
			binding.actionButton.setBackgroundResource(R.drawable.bg_btn_radius_16dp_easy_blue);
		}
	}
	// endregion

}
