/*
 * Lifecycle contract for one screen step; onViewCreate returns the step's view with FrameLayout
 * params in a ViewBean. Every method except getView, onDestroy and onConfigurationChanged is
 * marked @MainThread.
 */
package com.welraria.sport.impl.engine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.welraria.sport.impl.data.ViewBean;

public interface IProcess {

    View getView();

    @MainThread
    void onCreate();

    @MainThread
    ViewBean onViewCreate(Context context, ViewGroup parent);

    @MainThread
    void onPause();

    @MainThread
    void onStop();

    void onDestroy();

    @MainThread
    void onResume();

    @MainThread
    void onStart();

    void onConfigurationChanged(int orientation);
}
