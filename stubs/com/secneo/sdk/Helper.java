/*
 * Stand-in for the SecNeo (Bangcle) packer entry com.secneo.sdk.Helper, which no registry serves.
 * In a packed APK, install() loads the protected application code. This build is not packed, so
 * there is nothing to load: install() does nothing. Called from app.core.SdkInitComponent.
 */
package com.secneo.sdk;

import android.app.Application;

public final class Helper {

    private Helper() {
    }

    public static void install(Application application) {
    }
}
