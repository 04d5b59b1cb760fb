package rx;

import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;

import app.http.ErrorConverter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Rx 转换器: 线程切换、接口结果解包、异常转换
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps {@link BaseResponse#getData()}. A response that is not successful becomes a
     * {@link BaseException} with its message and code.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(RxTransformers::unwrap);
    }

    /**
     * Like {@link #handleResult()}, and every error is converted by {@link ErrorConverter}.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> exceptionTransformer() {
        return upstream -> upstream.flatMap(RxTransformers::unwrap)
                .onErrorResumeNext(e -> Observable.error(ErrorConverter.convert(e)));
    }

    private static <T> Observable<T> unwrap(BaseResponse<T> response) {
        if (!response.isSuccess()) {
            return Observable.error(new BaseException(response.getMessage(), response.getCode()));
        }
        // RxJava carries no null: a successful response without data completes empty.
        T data = response.getData();
        return data == null ? Observable.empty() : Observable.just(data);
    }
}
