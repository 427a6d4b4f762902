// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): the route table. Each route is a method and a path under /v1/ as
// MagicTribeApi writes it ("members/{memberId}/wall") with one handler; routes added with
// add() need a session (SessionToken header), routes added with open() don't.
package com.prirara.tribe.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router implements HttpHandler {

    static final String BASE_PATH = "/v1/";

    /** Answers one route. A null answer is sent as 204 No Content. */
    interface Handler {
        Object handle(Call call) throws ApiError;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsSession;
        final Handler handler;

        Route(String method, String path, boolean needsSession, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.needsSession = needsSession;
            this.handler = handler;
        }

        /** The path parameters when the path fits this route, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), Call.decode(path[i]));
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final TribeData data;
    private final Views views;
    private final Gson gson;

    /** Clients with a lower versionCode header are told to update (0: nobody). */
    private volatile int minVersionCode;
    private volatile String downloadUrl;

    Router(TribeData data, Views views, Gson gson) {
        this.data = data;
        this.views = views;
        this.gson = gson;
    }

    /** A route that needs a valid session. */
    void add(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** A route open without a session. */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    void requireVersion(int minVersionCode, String downloadUrl) {
        this.downloadUrl = downloadUrl;
        this.minVersionCode = minVersionCode;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status;
        Object answer;
        try {
            answer = dispatch(exchange);
            status = answer == null ? 204 : 200;
        } catch (ApiError e) {
            status = e.status;
            answer = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (mustUpdate(exchange.getRequestHeaders().getFirst("versionCode"))) {
            exchange.getResponseHeaders().set("Force-Update", "true");
            if (downloadUrl != null) {
                exchange.getResponseHeaders().set("Download-Url", downloadUrl);
            }
        }
        byte[] bytes = null;
        if (answer instanceof byte[]) {
            // a file, as it is
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            bytes = (byte[]) answer;
        } else if (answer != null) {
            bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Object dispatch(HttpExchange exchange) throws IOException, ApiError {
        String rawPath = exchange.getRequestURI().getRawPath();
        if (!rawPath.startsWith(BASE_PATH)) {
            throw ApiError.notFound("没有这个接口");
        }
        String[] path = rawPath.substring(BASE_PATH.length()).split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(path);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) {
                continue;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Call call = new Call(data, views, gson, exchange.getRequestHeaders(), params,
                    exchange.getRequestURI().getRawQuery(), body);
            synchronized (data) {
                if (route.needsSession) {
                    call.user();
                }
                return route.handler.handle(call);
            }
        }
        throw pathKnown ? new ApiError(405, "不支持该请求方法") : ApiError.notFound("没有这个接口");
    }

    private boolean mustUpdate(String versionCode) {
        try {
            return minVersionCode > 0 && versionCode != null
                    && Integer.parseInt(versionCode.trim()) < minVersionCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }
}
