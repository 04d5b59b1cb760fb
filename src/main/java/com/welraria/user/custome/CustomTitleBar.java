/*
 * A picture selector title bar drawn from ps_custom_title_bar. The constructors and styling stay
 * as in the base class. Only the inflation and the cancel-view getter are overridden.
 */
package com.welraria.user.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welraria.user.R;
import com.luck.picture.lib.widget.TitleBar;

public class CustomTitleBar extends TitleBar {

    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitleBarStyle() {
        super.setTitleBarStyle();
    }

    /**
     * Does not call super.inflateLayout(). It inflates ps_custom_title_bar and attaches it to this view.
     */
    @Override
    public void inflateLayout() {
        RelativeLayout.inflate(getContext(), R.layout.ps_custom_title_bar, this);
    }

    @Override
    public TextView getTitleCancelView() {
        return tvCancel;
    }
}
