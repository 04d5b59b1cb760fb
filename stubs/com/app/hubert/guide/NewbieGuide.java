// Stands in for NewbieGuide (com.app.hubert.guide, not served by the registry): a small
// replacement written from this project's callers. Entry point: the builder of a guide is this
// project's app.guide.builder.GuideBuilder, which collects label, pages and alwaysShow and whose
// build() shows the guide through a Controller.
package com.app.hubert.guide;

import androidx.fragment.app.Fragment;

import app.guide.builder.GuideBuilder;

public final class NewbieGuide {
    private NewbieGuide() {
    }

    /** A guide over the activity of this fragment. */
    public static GuideBuilder with(Fragment fragment) {
        return new GuideBuilder(fragment);
    }
}
