/*
 * Stand-in for Umeng U-Share's com.umeng.socialize.UMShareAPI, which the registry does not serve.
 * Screens forward onActivityResult to it so that a platform's share screen can report back. This
 * build opens no platform share screen (see ShareAction), so no result is ever awaited and
 * onActivityResult has nothing to deliver.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
