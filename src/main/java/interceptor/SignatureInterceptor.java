package interceptor;

import androidx.annotation.NonNull;

import cn.welraria.login.PhoneActivity;

import config.AppConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * First interceptor of RetrofitManager: signs every request with AppConfig.getSignKey(). The
 * backend's signature algorithm is not known; the request carries the headers "timestamp" (epoch
 * milliseconds) and "sign", made by the project's signing stand-in PhoneActivity.createSign over
 * the timestamp and the request path with the sign key, so each sign depends on the request and
 * the key. A server that checks its real signature refuses it like any refused request.
 */
public final class SignatureInterceptor implements Interceptor {

    private SignatureInterceptor() {
    }

    public static SignatureInterceptor create() {
        return new SignatureInterceptor();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = PhoneActivity.createSign(timestamp, AppConfig.getSignKey(), original.url().encodedPath(), 0);
        Request signed = original.newBuilder()
                .header("timestamp", timestamp)
                .header("sign", sign)
                .build();
        return chain.proceed(signed);
    }
}
