/*
 * Maps any Throwable to a BaseException with an error code and a user-facing message. Existing
 * BaseExceptions keep their code and get a message chosen by that code. Parsing, connection,
 * certificate, timeout and unknown-host failures are wrapped with fixed codes, and every input is
 * logged first.
 */
package app.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.welraria.kernel.http.exception.BaseException;

import app.util.LogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * 错误转换器，将异常转换成自定义异常
 */
public class ErrorConverter {

    public static BaseException convert(Throwable e) {
        LogUtils.logException(e);

        // BaseException is checked first so its code goes to detailError instead of being wrapped
        // a second time.
        if (e instanceof BaseException) {
            return detailError(((BaseException) e));
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            // The ParseException here is android.net.ParseException, so a java.text.ParseException
            // falls through to code 1000.
            BaseException baseException = new BaseException(e, 1001);
            baseException.setMessage("解析错误");
            return baseException;
        } else if (e instanceof ConnectException) {
            BaseException baseException = new BaseException(e, 1002);
            baseException.setMessage("连接失败");
            return baseException;
        } else if (e instanceof SSLException) {
            BaseException baseException = new BaseException(e, 1005);
            baseException.setMessage("证书验证失败");
            return baseException;
        } else if (e instanceof ConnectTimeoutException) {
            // Connect timeouts, socket timeouts and unknown hosts all share code 1006 and differ
            // only in message; e.g. a SocketTimeoutException becomes code 1006 with the
            // connection-timeout message.
            BaseException baseException = new BaseException(e, 1006);
            baseException.setMessage("连接超时");
            return baseException;
        } else if (e instanceof SocketTimeoutException) {
            BaseException baseException = new BaseException(e, 1006);
            baseException.setMessage("连接超时");
            return baseException;
        } else if (e instanceof UnknownHostException) {
            BaseException baseException = new BaseException(e, 1006);
            baseException.setMessage("主机地址未知");
            return baseException;
        } else {
            // Anything else, such as a NullPointerException, becomes code 1000 with the
            // unknown-error message.
            BaseException baseException = new BaseException(e, 1000);
            baseException.setMessage("未知错误");
            return baseException;
        }
    }

    /**
     * Rewrites the message of the given instance in place and returns that same object; a code not
     * listed, e.g. 418, keeps the message it arrived with.
     */
    private static BaseException detailError(BaseException baseException) {
        switch (baseException.getErrorCode()) {
            case 400:
                baseException.setMessage("请求参数异常");
                break;
            case 401:
                baseException.setMessage("token已过期，请重新登录");
                break;
            case 403:
                baseException.setMessage("请求被拒绝");
                break;
            case 404:
                baseException.setMessage("资源不存在");
                break;
            case 408:
                baseException.setMessage("服务器执行超时");
                break;
            case 500:
                baseException.setMessage("服务器内部错误");
                break;
            case 503:
                baseException.setMessage("服务器不可用");
                break;
            case 1002:
                baseException.setMessage("网络异常， 请检查网络");
                break;
            case 1008:
                baseException.setMessage("认证过期，请重新登录");
                break;
            default:
                break;
        }
        return baseException;
    }

}
