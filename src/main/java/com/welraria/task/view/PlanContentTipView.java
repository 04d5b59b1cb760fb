/*
 * Tip row that inflates its layout into itself and keeps the icon and message views, so the
 * chainable setters can fill in text from a resource id and load an icon image with Glide.
 */
package com.welraria.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.welraria.task.R;

public class PlanContentTipView extends LinearLayout {
	// region filed variable
	public ImageView tipIcon;
	public TextView tipMessage;
	// endregion

	// region life cycle
	public PlanContentTipView(Context context) {
		super(context);
		initView(context);
	}

	public PlanContentTipView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlanContentTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	// endregion

	// region skeleton methods
	public final void initView(Context context) {
		// With this as the root, the layout is attached and the root is returned, so the lookups
		// below search this view's children.
		View tipsView = View.inflate(context, R.layout.plan_tips_layout, this);
		tipIcon = tipsView.findViewById(R.id.tip_icon);
		tipMessage = tipsView.findViewById(R.id.tip_msg);
	}
	// endregion

	public PlanContentTipView setMessage(int textId) {
		tipMessage.setText(textId);
		return this;
	}

	public PlanContentTipView setIcon(int resId) {
		// The icon is made visible only here; before that, its visibility comes from the layout.
		tipIcon.setVisibility(VISIBLE);
		Glide.with(getContext())
				.load(resId)
				.into(tipIcon);
		return this;
	}
}
