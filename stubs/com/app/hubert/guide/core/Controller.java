// Stands in for NewbieGuide (com.app.hubert.guide, not served by the registry): a small
// replacement written from this project's callers. Shows the pages of a guide built by
// app.guide.builder.GuideBuilder over the activity's window, one at a time. Unless alwaysShow is
// set, a guide is shown once per label (counted in the "NewbieGuide" shared preferences).
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import app.guide.builder.GuideBuilder;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final GuideBuilder builder;
    private final Activity activity;
    private final SharedPreferences prefs;
    private ViewGroup parent;
    private GuideLayout current;
    private int index = -1;

    public Controller(GuideBuilder builder) {
        this.builder = builder;
        this.activity = builder.activity;
        this.prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the first page once the window is laid out. */
    public void show() {
        final int count = prefs.getInt(builder.label, 0);
        if ((!builder.alwaysShow && count > 0) || builder.pages.isEmpty()) {
            return;
        }
        parent = builder.anchorView instanceof FrameLayout ? (ViewGroup) builder.anchorView
                : (ViewGroup) activity.getWindow().getDecorView();
        parent.post(() -> {
            showPage(0);
            prefs.edit().putInt(builder.label, count + 1).apply();
            if (builder.callback != null) {
                builder.callback.onShowed(this);
            }
        });
    }

    /** Replaces the page on screen with page {@code position} (from 0). */
    public void showPage(int position) {
        if (parent == null || position < 0 || position >= builder.pages.size()) {
            return;
        }
        removeCurrent();
        GuidePage page = builder.pages.get(position);
        current = new GuideLayout(activity, page, this);
        parent.addView(current, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        index = position;
        if (builder.overlayCallback != null) {
            builder.overlayCallback.onPageChanged(position);
        }
    }

    /** The next page, or remove() after the last one. */
    public void showNextPage() {
        if (index + 1 < builder.pages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (current == null) {
            return;
        }
        removeCurrent();
        index = -1;
        if (builder.callback != null) {
            builder.callback.onRemoved(this);
        }
    }

    private void removeCurrent() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }
}
