/*
 * Turns an RxJava Observer into two callbacks. Each emitted item goes to onSuccess. Any error is
 * converted by ErrorConverter and then passed to onFiled. Subscription and completion do nothing,
 * so the Disposable is not kept here.
 */
package app.network;

import com.welraria.kernel.http.exception.BaseException;

import app.http.ErrorConverter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * API Service 方法返回值的观察者基类，错误统一转换为 BaseException
 */
public abstract class ApiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    public abstract void onSuccess(T response);
    public abstract void onFiled(BaseException throwable);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFiled(ErrorConverter.convert(e));
    }

    @Override
    public void onComplete() {

    }
}
