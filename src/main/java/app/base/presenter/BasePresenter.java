/*
 * Base presenter that keeps an attached view and collects RxJava subscriptions in a
 * CompositeDisposable. attachView stores the view and starts a new composite, onStop disposes
 * everything collected, and release drops the view reference; the other lifecycle callbacks do
 * nothing. Because the presenter is itself a Consumer<Disposable>, it can be passed where a
 * subscription callback is expected, and each Disposable it receives goes through accept into
 * addDisposable.
 */
package app.base.presenter;

import android.os.Bundle;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import app.lifecycle2.ActivityView;
import app.lifecycle2.PresenterLifecycle;

@Deprecated
public class BasePresenter<T extends ActivityView> implements PresenterLifecycle<T>, Consumer<Disposable> {
    /**
     * Null before attachView and after release, so subclasses reading it must handle both cases.
     */
    public T view;
    /**
     * 统一添加订阅事件管理
     */
    public CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        // The check covers onStop arriving before attachView or addDisposable has created the
        // composite.
        if (disposables != null) {
            //取消所有订阅
            disposables.dispose();
        }
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onNewIntent(Bundle arguments) {

    }

    @Override
    public void attachView(T view) {
        this.view = view;
        // Each attach replaces the composite, so subscriptions added after re-attaching go into a
        // new container rather than the one onStop already disposed.
        disposables = new CompositeDisposable();
    }


    @Override
    public void release() {
        // Only the view is cleared here; the composite is left as it is.
        this.view = null;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestData(Bundle outState) {

    }

    @Override
    public void onConfigChanged(Bundle outState) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    /**
     * ===============================RXjava 封装===================================
     **/
    @Override
    public void accept(Disposable disposable) throws Exception {
        addDisposable(disposable);
    }

    public void addDisposable(Disposable disposable) {
        // Creating the composite lazily lets subscriptions be added even before attachView has
        // run.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

}
