// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): an error answer, sent as its HTTP status with {"message": ...}, the body
// util/MessageFactory reads.
package com.prirara.tribe.server;

public class ApiError extends Exception {

    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, message);
    }

    public static ApiError conflict(String message) {
        return new ApiError(409, message);
    }

    /**
     * No or an unknown session. The app takes 403 (not 401) as an expired session: MessageFactory
     * drops the stored token and asks to log in.
     */
    public static ApiError noSession() {
        return new ApiError(403, "请登录");
    }
}
