/*
 * Shows a three-threshold score scale (b, a and s labels over a bar) with an indicator image whose
 * left margin is set from the field progress. setOldScoreData clamps a 0–100 score into progress
 * and calls resetScores, which writes the labels 70/80/90 and posts layoutIndicatorLegacy 100 ms
 * later. The layout methods place every label and the indicator by setting RelativeLayout left
 * margins computed from this view's measured width split into four segments. Both layout methods
 * read measured widths at the moment they run, so a view not yet measured gets zero widths and
 * margins.
 */
package com.welraria.ui.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welraria.ui.R;

import app.util.DensityUtil;

/**
 * Each child lookup and layout-param cast assumes score_indicator_layout contains these ids as
 * direct children of a RelativeLayout.
 */
public class ScoreIndicator extends RelativeLayout {

    public final ImageView indicatorImage;
    public final TextView bScoreView;
    public final TextView aScoreView;
    public final TextView sScoreView;
    public float progress;

    public ScoreIndicator(Context context) {
        this(context, null);
    }

    public ScoreIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater from = LayoutInflater.from(context);
        // With a null root the inflated view's own layout_* attributes are not applied; addView
        // then gives it default parameters inside this RelativeLayout.
        View view = from.inflate(R.layout.score_indicator_layout, null, false);
        indicatorImage = view.findViewById(R.id.iv_indicator);
        bScoreView = view.findViewById(R.id.tv_b_start);
        aScoreView = view.findViewById(R.id.tv_a_start);
        sScoreView = view.findViewById(R.id.tv_s_start);
        // 添加
        addView(view);
    }

    /**
     * Labels are the fractions 0.8, 0.5 and 0.2 of startScore, rounded half up by adding 0.5
     * before truncation, e.g. startScore 95 gives s = (int)76.5 = 76, a = 48, b = 19.
     */
    private void setStartScore(int startScore) {
        sScoreView.setText(String.valueOf((int)(sStart * startScore + 0.5)));
        aScoreView.setText(String.valueOf((int)(aStart * startScore +0.5)));
        bScoreView.setText(String.valueOf((int)(bStart * startScore + 0.5)));

        // 绘制
        postDelayed(this::layoutIndicator, 100);
    }

    public final void layoutIndicator() {
        // 获取每个view的测量宽度
        int sScoreWidth = sScoreView.getMeasuredWidth();
        int aScoreWidth = aScoreView.getMeasuredWidth();
        int bScoreWidth = bScoreView.getMeasuredWidth();

        // Width minus 4.5dp of gaps is split into four equal segments; the b, a and s boundaries
        // sit at 1, 2 and 3 segments plus 0, 3dp and 4.5dp. For example, if 4.5dp converts to 4px
        // and the width is 404px, startWidth is 100.
        int startWidth = (int)((getMeasuredWidth() - DensityUtil.dpToPx(getContext(), 4.5f)) / 4.0f );
        // b 开始
        RelativeLayout.LayoutParams bParams = (RelativeLayout.LayoutParams) bScoreView.getLayoutParams();
        // Subtracting half the label width centres the label text on its boundary rather than
        // starting it there.
        bParams.leftMargin = (int)(startWidth - bScoreWidth / 2.0f);
        bScoreView.setLayoutParams(bParams);
        // a 开始
        RelativeLayout.LayoutParams aParams = (RelativeLayout.LayoutParams) aScoreView.getLayoutParams();
        aParams.leftMargin = (int)(startWidth * 2 + DensityUtil.dpToPx(getContext(), 3) - aScoreWidth / 2.0f);
        aScoreView.setLayoutParams(aParams);
        // s 开始
        RelativeLayout.LayoutParams sParams = (RelativeLayout.LayoutParams) sScoreView.getLayoutParams();
        sParams.leftMargin = (int)(startWidth * 3 + DensityUtil.dpToPx(getContext(), 4.5f) - sScoreWidth / 2.0f);
        sScoreView.setLayoutParams(sParams);

        // indicator
        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams)indicatorImage.getLayoutParams();
        int temp = 0;
        // Each branch maps progress linearly within its band onto one segment, so progress 0.65
        // falls in the a band and lands at 2*startWidth + 3dp + startWidth*0.15/0.3, i.e. half a
        // segment past the a boundary.
        if (progress > sStart)  {
            temp = (int)(startWidth * 3 + DensityUtil.dpToPx(getContext(), 4.5f) + startWidth * (progress - 0.8) / 0.2f);
        } else if (progress > aStart) {
            temp = (int)(startWidth * 2 + DensityUtil.dpToPx(getContext(), 3f) + startWidth * (progress - 0.5)/ 0.3f);
        } else if (progress > bStart) {
            temp = (int)(startWidth + DensityUtil.dpToPx(getContext(), 1.5f) +  startWidth * (progress - 0.2) / 0.3f);
        } else {
            temp =  (int)(startWidth * progress / 0.2f);
        }
        // The 1dp shift moves the indicator image left of the computed point.
        indicatorParams.leftMargin = temp - DensityUtil.dpToPx(getContext(), 1f);
        indicatorImage.setLayoutParams(indicatorParams);
    }

    private final float sStart = 0.8f;
    private final float aStart = 0.5f;
    private final float bStart = 0.2f;


    /**
     * 绘制Indicator
     */
    public final void layoutIndicatorLegacy() {
        // 获取每个view的测量宽度
        int sScoreWidth = sScoreView.getMeasuredWidth();
        int aScoreWidth = aScoreView.getMeasuredWidth();
        int bScoreWidth = bScoreView.getMeasuredWidth();

        int startWidth = (int)((getMeasuredWidth() - DensityUtil.dpToPx(getContext(), 4.5f)) / 4.0f );
        // b 开始
        RelativeLayout.LayoutParams bParams = (RelativeLayout.LayoutParams) bScoreView.getLayoutParams();
        bParams.leftMargin = (int)(startWidth - bScoreWidth / 2.0f);
        bScoreView.setLayoutParams(bParams);
        // a 开始
        RelativeLayout.LayoutParams aParams = (RelativeLayout.LayoutParams) aScoreView.getLayoutParams();
        aParams.leftMargin = (int)(startWidth * 2 + DensityUtil.dpToPx(getContext(), 3) - aScoreWidth / 2.0f);
        aScoreView.setLayoutParams(aParams);
        // s 开始
        RelativeLayout.LayoutParams sParams = (RelativeLayout.LayoutParams) sScoreView.getLayoutParams();
        sParams.leftMargin = (int)(startWidth * 3 + DensityUtil.dpToPx(getContext(), 4.5f) - sScoreWidth / 2.0f);
        sScoreView.setLayoutParams(sParams);

        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams)indicatorImage.getLayoutParams();
        int temp = 0;
        // Bands here are 0.9, 0.8 and 0.7, matching the 90/80/70 labels from resetScores. With
        // startWidth 100, progress 0.85 gives 200 + 3dp + 100*0.05/0.1 = 250 + 3dp.
        if (progress > 0.90f)  {
            temp = (int)(startWidth * 3 + DensityUtil.dpToPx(getContext(), 4.5f) + startWidth * (progress - 0.9) / 0.1f);
        } else if (progress > 0.8f) {
            temp = (int)(startWidth * 2 + DensityUtil.dpToPx(getContext(), 3f) + startWidth * (progress - 0.8)/ 0.1f);
        } else if (progress > 0.7f) {
            temp = (int)(startWidth + DensityUtil.dpToPx(getContext(), 1.5f) +  startWidth * (progress - 0.7) / 0.1f);
        } else {
            // Below 0.7 the whole 0–0.7 range is squeezed into the first segment, so progress 0.35
            // lands at 50.
            temp =  (int)(startWidth * progress / 0.7f);
        }
        indicatorParams.leftMargin = temp - DensityUtil.dpToPx(getContext(), 1f);
        indicatorImage.setLayoutParams(indicatorParams);
    }


    public final void resetScores() {
        // 重置
        sScoreView.setText(String.valueOf(90));
        aScoreView.setText(String.valueOf(80));
        bScoreView.setText(String.valueOf(70));

        // 绘制
        postDelayed(this::layoutIndicatorLegacy, 100);

    }

    public void setOldScoreData(int sportScore) {
        resetScores();
        // 计算Progress
        progress = 1.0f * sportScore / 100;
        // 负数
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1)  {
            progress = 1;
        }
    }
}
