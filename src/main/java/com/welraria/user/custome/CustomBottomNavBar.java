/*
 * Keeps the picture selector's bottom navigation bar behaviour but draws it from
 * ps_custom_bottom_nav_bar. All three constructors only pass through to the base class. The layout
 * swap happens in inflateLayout.
 */
package com.welraria.user.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welraria.user.R;
import com.luck.picture.lib.widget.BottomNavBar;

public class CustomBottomNavBar extends BottomNavBar {

    public CustomBottomNavBar(Context context) {
        super(context);
    }

    public CustomBottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBottomNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does not call super.inflateLayout(). It inflates ps_custom_bottom_nav_bar and attaches it to this view.
     */
    @Override
    public void inflateLayout() {
        // RelativeLayout.inflate is View.inflate. Passing this as root adds the inflated views as
        // children of this bar.
        RelativeLayout.inflate(getContext(), R.layout.ps_custom_bottom_nav_bar, this);
    }
}
