/*
 * Builds one shared Retrofit client over OkHttp and hands out API services wrapped in a dynamic
 * proxy. init must run before getInstance, which throws otherwise. Every request passes through
 * three interceptors in the order they are added: signing, an optional host rewrite for uploads,
 * and an auth step. The auth step sets the content type and user agent and a bearer value from
 * refreshTokenSync. That method is synchronized on the manager, so concurrent requests that need
 * it wait for one another.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import account.SessionApi;

import app.context.AppUtils;

import app.device.info.DeviceInfoProvider;

import app.http.ProxyHandler;

import app.network2.UserPolicyApi;

import app.util.LogUtils;

import com.welraria.base.utils.XUtil;
import com.welraria.framework.LZ;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.bean.RefreshTokenRequest;
import com.welraria.kernel.http.bean.RefreshTokenResponse;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import converter.CustomConverterFactory;

import interceptor.SignatureInterceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import config.AppConfig;

public class RetrofitManager {

    public static RetrofitManager instance;
    public final Retrofit retrofit;

    public final boolean debug;
    /**
     * Holds up to 8 service proxies keyed by interface name. Adding a ninth evicts the least
     * recently used one, which is rebuilt on its next request.
     */
    public final LruCache<String, Object> serviceCache = new LruCache<>(8);

    public static RetrofitManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("RetrofitManager must be init first");
        }
        return instance;
    }

    /**
     * Always passes debug as false, so tokens are attached unless a request opts out. Calling init
     * again replaces the instance and with it the client and the service cache.
     */
    public static void init(Context context, String host) {
        // 初始化
        instance = new RetrofitManager(host, false);
        // Sends RxJava errors that have no subscriber to receive them to the log, instead of
        // RxJava's default of rethrowing them.
        RxJavaPlugins.setErrorHandler(RetrofitManager::logRxError);
    }

    public RetrofitManager(String host, boolean debug) {
        this.debug = debug;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .writeTimeout(20000, TimeUnit.MILLISECONDS);
        // Interceptors run in the order they are added, so the signature interceptor sees the
        // request before the host rewrite and the auth headers change it.
        builder.addInterceptor(SignatureInterceptor.create());
        builder.addInterceptor(new UploadHostInterceptor());
        builder.addInterceptor(new AuthInterceptor());
        OkHttpClient okHttpClient = builder.build();
        // Retrofit asks converter factories in order, so Gson only handles types that
        // CustomConverterFactory declines.
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(CustomConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T createService(Class<T> apiClass) {
        if (apiClass == null) {
            throw new RuntimeException("Api service is null");
        }
        T result = (T) serviceCache.get(apiClass.getName());
        if (result == null) {
            Object serviceInstance = retrofit.create(apiClass);
            // Wraps Retrofit's implementation so every service call passes through ProxyHandler,
            // which receives the real instance.
            result = (T) Proxy.newProxyInstance(
                    apiClass.getClassLoader(),
                    new Class[]{apiClass},
                    new ProxyHandler(serviceInstance)
            );
            serviceCache.put(apiClass.getName(), result);
        }
        return result;
    }

    /**
     * Inner class so it can read debug and call refreshTokenSync on the enclosing manager.
     */
    public class AuthInterceptor implements Interceptor {

        @NonNull
        @Override
        public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder request = original.newBuilder();
            request.addHeader("Content-Type", "application/json");

            //UserAgent
            request.removeHeader("User-Agent")
                    .addHeader("User-Agent", DeviceInfoProvider.getClientInfo(AppUtils.getContext()).getUserAgent());

            // A request without a non-empty noNeedToken header blocks on refreshTokenSync and gets
            // "Bearer " plus the returned value. Otherwise the noNeedToken marker is removed and
            // no Authorization header is added.
            if (!debug && TextUtils.isEmpty(original.header("noNeedToken"))) {
                String token = RetrofitManager.this.refreshTokenSync();
                request.addHeader("Authorization", "Bearer "+token);
                return chain.proceed(request.build());
            }
            return chain.proceed(request
                    .removeHeader("noNeedToken")
                    .build()
            );
        }
    }

    public class UploadHostInterceptor implements Interceptor {

        @NonNull
        @Override
        public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder request = original.newBuilder();
            request.addHeader("Content-Type", "application/json");

            // isUploadFile is only a marker. It is removed before sending and, when non-empty,
            // sends the request to the configured base host.
            String isUploadFile = original.header("isUploadFile");
            if (!TextUtils.isEmpty(isUploadFile)) {
                HttpUrl oldHttpUrl = request.removeHeader("isUploadFile").build().url();
                HttpUrl baseUrl = HttpUrl.parse(AppConfig.getBaseUrl());
                // Only the scheme, host and port are replaced. For example, a request for
                // /upload?x=1 keeps that path and query but takes the other three from AppConfig's
                // base URL.
                HttpUrl newHttpUrl = oldHttpUrl.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
                return chain.proceed(request.url(newHttpUrl).build());
            }
            // Without the marker the original request goes on unchanged, so the Content-Type added
            // to the builder above only applies on the upload branch.
            return chain.proceed(original);
        }

    }

    public static void logRxError(Throwable throwable) {
        LogUtils.logException(throwable);
    }

    /**
     * Contacts the server only when the stored refresh token is empty or the session has expired.
     * Otherwise it returns the stored value. It uses retrofit.create directly, so this call skips
     * ProxyHandler and the service cache.
     */
    public final synchronized String refreshTokenSync() throws IOException {
        SessionApi session = LZ.apiNonNull(SessionApi.class);
        String refreshToken = session.getRefreshToken();
        if(XUtil.isEmpty(refreshToken) || session.isExpired()){
            LogUtils.debug("TAG_HTTP_CLIENT", "refreshTokenSecuritySync start");
            final UserPolicyApi userPolicyApi = retrofit.create(UserPolicyApi.class);
            // Blocking call on the current thread that sends the current access token.
            Response<BaseResponse<RefreshTokenResponse>> response = userPolicyApi.refreshToken(new RefreshTokenRequest(session.getAccessToken())).execute();
            // On an HTTP failure, a null body or null data, the earlier value, possibly empty, is returned.
            if(response.isSuccessful()){
                BaseResponse<RefreshTokenResponse> baseResponse = response.body();
                if(baseResponse != null && baseResponse.getData() != null){
                    RefreshTokenResponse refreshTokenResponse =  baseResponse.getData();
                    // On success the session stores the new tokens, and the new token becomes the
                    // return value.
                    session.updateToken(refreshTokenResponse);
                    refreshToken = refreshTokenResponse.getToken();
                    LogUtils.debug("TAG_HTTP_CLIENT", "refreshTokenSecuritySync finish");
                }
            }else{
                LogUtils.debug("TAG_HTTP_CLIENT", "refreshTokenSecuritySync failed");
            }
        }
        return refreshToken;
    }
}
