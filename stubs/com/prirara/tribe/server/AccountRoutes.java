// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): accounts and sessions, as login, register and forgot-password call them.
package com.prirara.tribe.server;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.message.NickNameStatus;
import com.prirara.tribe.android.request.LoginRequest;
import com.prirara.tribe.android.request.PasswordResetRequest;
import com.prirara.tribe.android.request.PhoneNumberRequest;
import com.prirara.tribe.android.request.RegisterRequest;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Router router) {
        router.open("POST", "sessions", AccountRoutes::login);
        router.add("DELETE", "sessions", AccountRoutes::logout);
        router.open("POST", "verifications", AccountRoutes::sendVerifications);
        router.open("GET", "verifyNickName", AccountRoutes::checkNickname);
        router.open("POST", "users", AccountRoutes::createUser);
        router.open("PATCH", "users/password", AccountRoutes::resetPassword);
        router.add("GET", "users/me", AccountRoutes::usersMe);
    }

    /** POST sessions: phone number and password open a new session. */
    static Object login(Call call) throws ApiError {
        LoginRequest request = call.body(LoginRequest.class);
        TribeData.User user = call.data.login(request.mobilePhoneNumber, request.password);
        return call.views.user(user, call.data.openSession(user));
    }

    /** DELETE sessions: the caller's session ends. */
    static Object logout(Call call) throws ApiError {
        call.data.sessions.remove(call.sessionToken());
        return new JsonObject();
    }

    /**
     * POST verifications: a new code for the number. No SMS goes out; the code is printed and
     * TribeServer.verificationCode gives it.
     */
    static Object sendVerifications(Call call) throws ApiError {
        PhoneNumberRequest request = call.body(PhoneNumberRequest.class);
        String code = call.data.sendCode(request.mobilePhoneNumber);
        System.out.println("TribeServer: verification code for " + request.mobilePhoneNumber + ": " + code);
        JsonObject answer = new JsonObject();
        answer.addProperty("mobilePhoneNumber", request.mobilePhoneNumber);
        return answer;
    }

    /** GET verifyNickName?nickName=: whether no user has the name yet. */
    static Object checkNickname(Call call) throws ApiError {
        String nickName = call.query("nickName");
        if (TribeData.isEmpty(nickName)) {
            throw ApiError.badRequest("请输入昵称");
        }
        NickNameStatus status = new NickNameStatus();
        status.nickNameAvailable = !call.data.nickNameTaken(nickName);
        return status;
    }

    /** POST users: registers with the code sent to the number and signs the new user in. */
    static Object createUser(Call call) throws ApiError {
        TribeData.User user = call.data.createUser(call.body(RegisterRequest.class));
        return call.views.user(user, call.data.openSession(user));
    }

    /** PATCH users/password: a new password, with the code sent to the number. */
    static Object resetPassword(Call call) throws ApiError {
        return call.views.user(call.data.resetPassword(call.body(PasswordResetRequest.class)), null);
    }

    /** GET users/me: the signed-in account, with the session's token. */
    static Object usersMe(Call call) throws ApiError {
        return call.views.user(call.user(), call.sessionToken());
    }
}
