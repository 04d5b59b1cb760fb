/*
 * Part of the stand-in for the app's REST server (see BackendServer): the paths of login.api.LoginApi.
 * SMS codes are generated per request and written to the server's log in place of an SMS gateway.
 * Every login-type call answers with the app's RefreshTokenResponse.
 */
package server;

import com.google.gson.JsonObject;

import server.BackendServer.ApiError;
import server.BackendServer.Request;

import static server.BackendServer.OPEN;

final class LoginApiHandler {

    private LoginApiHandler() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // GetCodeBody{type, mobile, sign} -> GetCodeResult{success}
        server.route("POST", "authorization/login/getMobileCode", OPEN, r -> sendCode(store, r, r.required("mobile")));
        // CheckVerifyCodeBody{verifyCode, phone, type}: signs in (an account is made on first sign-in).
        server.route("POST", "authorization/login/mobile", OPEN, r -> {
            String phone = mobile(r.required("phone"));
            store.checkCode(phone, r.required("verifyCode"), r.intField("type", 0), true);
            return store.openSession(store.account(phone), true);
        });
        // LoginBean{username, pwd}
        server.route("POST", "authorization/login/password", OPEN, r -> {
            Store.Account account = store.findByMobile(mobile(r.required("username")));
            if (account == null) {
                throw new ApiError(40035, "mobile or password wrong");
            }
            store.checkPassword(account, r.required("pwd"));
            return store.openSession(account, true);
        });
        // The signed-in user's code: to the body's mobile (a new phone), else to the account's own.
        server.route("POST", "authorization/user/getMobileCode", 0, r -> {
            String mobile = r.field("mobile");
            return sendCode(store, r, mobile == null || mobile.isEmpty() ? r.account.mobile : mobile);
        });
        // Checks the code of the current phone and keeps it for the modifyPassword that follows.
        server.route("POST", "authorization/user/checkMobileCode", 0, r -> {
            String phone = mobile(r.required("phone"));
            if (!phone.equals(r.account.mobile)) {
                throw new ApiError(40036, "not the phone of this account");
            }
            store.checkCode(phone, r.required("verifyCode"), r.intField("type", 0), false);
            return store.openSession(r.account, false);
        });
        // ModifyPhoneRequest{phone, verifyCode, type}
        server.route("POST", "authorization/user/modifyPhone", 0, r -> {
            String phone = mobile(r.required("phone"));
            store.checkCode(phone, r.required("verifyCode"), r.intField("type", 1), true);
            Store.Account holder = store.findByMobile(phone);
            if (holder != null && holder != r.account) {
                throw new ApiError(40038, "phone already bound to another account");
            }
            r.account.mobile = phone;
            return store.openSession(r.account, true);
        });
        // ModifyPwdRequest{pwd, mobile, validateCode}
        server.route("POST", "authorization/user/modifyPassword", 0, r -> {
            String pwd = r.required("pwd");
            if (pwd.length() < 6) {
                throw new ApiError(400, "password shorter than 6");
            }
            store.checkCode(r.account.mobile, r.required("validateCode"), -1, true);
            store.setPassword(r.account, pwd);
            return store.openSession(r.account, true);
        });
    }

    private static Object sendCode(Store store, Request r, String mobile) throws ApiError {
        store.sendCode(mobile(mobile), r.intField("type", 0));
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return result;
    }

    /** A mainland mobile number, spaces removed (the app shows it as 3-4-4). */
    private static String mobile(String raw) throws ApiError {
        String mobile = raw.replace(" ", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(400, "not a mobile number: " + raw);
        }
        return mobile;
    }
}
