/*
 * Bundles the application Context with two separate Ioc containers, one for component APIs and one
 * for combiners, both created empty in the constructor; the getters return the same objects as the
 * public fields.
 */
package com.welraria.framework;

import android.content.Context;

import androidx.annotation.Keep;

import com.welraria.framework.ioc.Ioc;

@Keep
public final class FrameworkContext {
    public final Context applicationContext;
    public final Ioc registerOfApis;
    public final Ioc registerOfCombiners;

    public FrameworkContext(Context applicationContext) {
        this.applicationContext = applicationContext;
        // API
        registerOfApis = new Ioc();
        // COMBINER
        registerOfCombiners = new Ioc();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public Ioc getRegisterOfApis() {
        return registerOfApis;
    }

    public Ioc getRegisterOfCombiners() {
        return registerOfCombiners;
    }
}
