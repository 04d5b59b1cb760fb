/*
 * Serves as the InvocationHandler behind a dynamic proxy whose methods return Observables. Each
 * call is deferred until subscription, fails at once when the device is offline, and otherwise
 * invokes the same method on target. Retrofit HttpExceptions are unwrapped into a BaseException
 * carrying the server's code and message. Login-related codes trigger a debounced sign-out through
 * SessionListener before the error reaches the subscriber.
 */
package app.http;

import com.welraria.framework.LZ;
import com.welraria.kernel.R;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.kernel.http.exception.NetWorkException;

import app.util.LogUtils;
import app.util.NetworkUtils;

import app.session.SessionListener;

import exception.ExceptionUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import app.context.AppUtils;

public class ProxyHandler implements InvocationHandler {

    public final Object target;

    public ProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Wrapping the call in just(true).flatMap makes each subscription call the target again,
        // instead of calling it once when the proxy method runs.
        return Observable
                .just(true)
                .flatMap(b -> invokeRemote(method, args, b))
                .retryWhen(this::retryOnError);
    }

    public final Throwable unwrapError(Throwable throwable) {
        LogUtils.error("TAG_EXCEPTION", "ProxyHandler Throwable "+ ExceptionUtil.getStackTraceString(throwable));

        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            String message = httpException.message();
            int code = httpException.code();
            // Starts with the HTTP status and message, then overrides both from the error body's
            // code and message fields when the body parses; e.g. a 400 response whose body has
            // code 40037 ends as code 40037.
            BaseException baseException = new BaseException(message, code);
            try {
                Response response = httpException.response();
                ResponseBody responseBody = Objects.requireNonNull(response).errorBody();
                Objects.requireNonNull(responseBody);
                String errorBodyStr = responseBody.string();
                JSONObject jsonObject = new JSONObject(errorBodyStr);
                // org.json getString also returns numeric values as text, so a numeric code field
                // still reaches parseInt.
                String errorCode = jsonObject.getString("code");
                String errorMsg = jsonObject.getString("message");
                baseException.setErrorCode(Integer.parseInt(errorCode));
                baseException.setMessage(errorMsg);
            } catch (IOException | JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
            return baseException;
        }
        // Errors other than HttpException are returned unchanged.
        return throwable;
    }

    private ObservableSource retryOnError(Observable observable) {
        // handleRetryError always answers with Observable.error, so retryWhen never resubscribes
        // and each error ends the stream after its side effects.
        return observable.flatMap((Function<Throwable, ObservableSource>) this::handleRetryError);
    }

    public static final AtomicInteger retryCount = new AtomicInteger();
    public static long lastSignOutTime;

    private ObservableSource handleRetryError(Throwable e) {
        e = unwrapError(e);
        // isUnauthorized and isNeedLogin also replace the message, and || stops at the first
        // match, so a 401 never reaches isNeedLogin.
        if (isUnauthorized(e) || isNeedLogin(e) || isKickedOut(e)) {
            //如果在1s内多次执行登出，就只触发一次登出事件
            long now = System.currentTimeMillis();
            boolean signOut;
            synchronized (ProxyHandler.class) {
                // Strictly more than 1000 ms must pass: with the last sign-out at 5000, an error
                // at 5400 is skipped and one at 6001 signs out again.
                signOut = now - lastSignOutTime > 1000;
                if (signOut) {
                    lastSignOutTime = now;
                }
            }
            if (signOut) {
                retryCount.set(0);
                SessionListener service = LZ.apiNonNull(SessionListener.class);
                // convert passes this same BaseException to detailError, which rewrites its
                // message for listed codes before the code is handed to onSignOut.
                service.onSignOut(ErrorConverter.convert(e).getErrorCode());
            }
        }
        return Observable.error(e);
    }

    private ObservableSource<Object> invokeRemote(Method method, Object[] args, Object b)
            throws Throwable {
        // With no connection the target is never called, and a NetWorkException with code 1002 is
        // emitted instead.
        if (!NetworkUtils.isNetworkConnected(AppUtils.getContext())) {
            return Observable.error(new NetWorkException("", 1002));
        }
        LogUtils.debug("TAG_NET", "ProxyHandler invoke "+method.getName()+Arrays.toString(args));
        // The result is cast to Observable, so every proxied method must return one.
        return (Observable) method.invoke(target, args);
    }

    public boolean isUnauthorized(Throwable e) {
        if (e instanceof BaseException) {
            boolean unauthorized = ((BaseException) e).getErrorCode() == 401;
            if(unauthorized){
                ((BaseException)e).setMessage(AppUtils. getString(R.string.user_string_need_login));
            }
            return unauthorized;
        }
        return false;
    }

    public boolean isNeedLogin(Throwable e) {
        if (e instanceof BaseException) {
            boolean needLogin = ((BaseException) e).getErrorCode() == 40037;
            if(needLogin){
                ((BaseException)e).setMessage(AppUtils. getString(R.string.user_string_need_login));
            }
            return needLogin;
        }
        return false;
    }

    public final boolean isKickedOut(Throwable e) {
        if (e instanceof BaseException) {
            return ((BaseException) e).getErrorCode() == 40051;
        }
        return false;
    }

}
