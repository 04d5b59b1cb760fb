/*
 * A bottom bar with a subtitle line, a "see more" link and a next button, whose taps are passed on
 * to two listeners the owner sets. setSummary fills the subtitle from a formatted string resource,
 * and setTitle writes to the same text view, so whichever runs last decides the text shown.
 */
package com.welraria.comb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welraria.comb.R;

import util.SingleClick;

public class SelectDetailView extends LinearLayout implements View.OnClickListener {
    public TextView subtitleView, seeMoreView;
    public Button nextButton;
    public View.OnClickListener moreDetailClick;
    public View.OnClickListener startClick;
    /**
     * Stored by setSummary only; nothing in this class reads these three values back.
     */
    public int exerciseCount;
    public int durationMinutes;
    public int calorieCount;

    public SelectDetailView(Context context) {
        super(context);
        initView(context);
    }

    public SelectDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {
        View contentView = View.inflate(context, R.layout.select_bottom_detail, this);
        subtitleView = (TextView) contentView.findViewById(R.id.tv_sub);
        seeMoreView = (TextView) contentView.findViewById(R.id.tv_see_more);
        nextButton = (Button) contentView.findViewById(R.id.btn_next);
        seeMoreView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_see_more) {
            // If this listener is unset, the tap does nothing.
            if (moreDetailClick != null) {
                moreDetailClick.onClick(v);
            }
        }
        if (v.getId() == R.id.btn_next) {
            if (startClick != null) {
                startClick.onClick(v);
            }
        }
    }

    public void setSummary(int exerciseCount, int durationInMinutes, int caloriesInKcal) {
        this.exerciseCount = exerciseCount;
        this.durationMinutes = durationInMinutes;
        this.calorieCount = caloriesInKcal;
        // The three numbers fill the resource's format arguments in the order count, minutes,
        // kilocalories. The result goes to the subtitle view, even though the variable name refers
        // to a button.
        String nextBtnText = getContext().getString(R.string.train_custom_bottom_title, exerciseCount, durationInMinutes, caloriesInKcal);
        subtitleView.setText(nextBtnText);
    }

    public void setStartClick(OnClickListener startClick) {
        this.startClick = startClick;
    }

    public void setMoreDetailClick(OnClickListener moreDetailClick) {
        this.moreDetailClick = moreDetailClick;
    }

    public void setTitle(String title) {
        subtitleView.setText(title);
    }

    public void setSeeMoreVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden link also gives up its space in the
        // layout.
        seeMoreView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
