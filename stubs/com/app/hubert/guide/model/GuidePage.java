// Stands in for NewbieGuide (com.app.hubert.guide, not served by the registry): a small
// replacement written from this project's callers. One page of a guide: a dimmed background with
// holes at the highlighted views and the layouts placed beside them.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private final int backgroundColor = 0xB2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** When true, a tap anywhere moves to the next page (or closes the last one). */
    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /** Leaves {@code view} visible, grown by padding, with the shape and corner radius (px) given. */
    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding,
                                             HighlightOptions options) {
        highLights.add(new HighLight(view, shape, round, padding, options));
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }
}
