/*
 * Extends the Material collapsing toolbar to report scrim visibility changes to a single listener.
 * It keeps its own copy of the last state, so the listener fires only when the shown flag actually
 * changes, not on every repeated call from the parent.
 */
package com.welraria.ui.custome;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public ScrimsListener scrimsListener = null;
    public Boolean scrimsShown = false;

    public XCollapsingToolbarLayout(@NonNull Context context) {
        this(context, null);
    }

    public XCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ScrimsListener {
        void onScrimsStateChanged(XCollapsingToolbarLayout scrimsView, Boolean shown);
    }


    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The parent runs its own scrim handling first, so the animation starts even when no
        // change is reported.
        super.setScrimsShown(shown, animate);
        // scrimsShown starts false, so a first call with shown false does not notify; the
        // comparison unboxes the field, which must not be null.
        if (scrimsShown == shown) {
            return;
        } else {
            scrimsShown = shown;
            if (scrimsListener != null) {
                scrimsListener.onScrimsStateChanged(this, scrimsShown);
            }
        }
    }

    public Boolean getScrimsShownStatus() {
        return scrimsShown;
    }

    public void setListener(ScrimsListener listener) {
        scrimsListener = listener;
    }
}
