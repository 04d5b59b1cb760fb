/*
 * STAND-IN for the licence entry of the maker's AI SDK (cn.welraria.ai.util.Rengis), which no
 * registry serves. app.core.SdkInitComponent calls Rengis.it(context) at start. The real licence
 * check is not reproduced and nothing is unlocked here: this stand-in holds no licence, and the
 * stand-in engine (cn.welraria.ai.engine.ActionManager) recognises nothing either way.
 */
package cn.welraria.ai.util;

import android.content.Context;
import android.util.Log;

public final class Rengis {

    private static final String TAG = "Rengis";

    private static Context appContext;

    private Rengis() {
    }

    /**
     * Hands the application context to the SDK. The stand-in keeps the context and reports that it
     * has no licence; it grants nothing.
     */
    public static synchronized void it(Context context) {
        appContext = context.getApplicationContext();
        Log.w(TAG, "AI SDK stand-in: no licence is held, pose recognition is not available");
    }
}
