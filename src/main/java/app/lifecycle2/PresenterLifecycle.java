/*
 * Callback contract for a presenter bound to a view of type V: lifecycle hooks, several carrying a
 * Bundle, plus refresh, retry, show and hide events, attachView to bind the view and release.
 */
package app.lifecycle2;

import android.os.Bundle;

public interface PresenterLifecycle<V extends ActivityView> {
    void onCreate(Bundle bundle);

    void onStart();

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onPause();

    void onStop();

    void onRestoreInstanceState(Bundle bundle);

    void onDestroyView();

    void onRefresh();

    void onNewIntent(Bundle bundle);

    void onBackPressed();

    void onRequestData(Bundle bundle);

    void onConfigChanged(Bundle bundle);

    void onRetry();

    void onShow();

    void onHide();

    void attachView(V v);

    void release();
}
