/*
 * A complete-select view from the picture selector that uses ps_custom_complete_selected_layout in
 * place of the default layout. The constructors only pass through, and styling is left to the base
 * class.
 */
package com.welraria.user.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.welraria.user.R;
import com.luck.picture.lib.widget.CompleteSelectView;

public class CustomCompleteSelectView extends CompleteSelectView {
    public CustomCompleteSelectView(Context context) {
        super(context);
    }

    public CustomCompleteSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCompleteSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCompleteSelectViewStyle() {
        // Only calls the base styling, so the views in the custom layout are styled the same way
        // as the default ones.
        super.setCompleteSelectViewStyle();
    }

    /**
     * Does not call super.inflateLayout(). Because a root is passed, the custom layout is inflated and
     * attached to this view.
     */
    @Override
    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.ps_custom_complete_selected_layout, this);
    }
}
