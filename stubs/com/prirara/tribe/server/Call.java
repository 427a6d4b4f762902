// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): one request as a route handler sees it, with the caller's session,
// community and membership taken from the headers ApiProvider sends.
package com.prirara.tribe.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prirara.tribe.android.message.Community;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Call {

    /** Items on a page when the count query parameter is not given. */
    private static final int DEFAULT_COUNT = 20;

    public final TribeData data;
    public final Views views;
    /** Reads and writes JSON as the server writes its answers. */
    public final Gson gson;
    private final Headers headers;
    private final Map<String, String> pathParams;
    private final Map<String, String> query;
    private final String body;

    Call(TribeData data, Views views, Gson gson, Headers headers, Map<String, String> pathParams,
         String rawQuery, String body) {
        this.data = data;
        this.views = views;
        this.gson = gson;
        this.headers = headers;
        this.pathParams = pathParams;
        this.query = parseForm(rawQuery);
        this.body = body;
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    public int intQuery(String name, int fallback) throws ApiError {
        String value = query.get(name);
        if (TribeData.isEmpty(value)) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(name + " 不是数字");
        }
    }

    /**
     * The window of the items that the page (0 is the first, as FeedPresenterImpl asks) and count
     * query parameters ask for.
     */
    public <T> List<T> page(List<T> items) throws ApiError {
        int page = intQuery("page", 0);
        int count = Math.max(0, intQuery("count", DEFAULT_COUNT));
        int from = Math.max(0, page) * count;
        List<T> window = new ArrayList<>();
        for (int i = from; i < items.size() && i < from + count; i++) {
            window.add(items.get(i));
        }
        return window;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The JSON body as one of the app's request classes. */
    public <T> T body(Class<T> type) throws ApiError {
        try {
            T value = gson.fromJson(body, type);
            if (value == null) {
                throw ApiError.badRequest("请求内容为空");
            }
            return value;
        } catch (JsonParseException e) {
            throw ApiError.badRequest("请求内容格式错误");
        }
    }

    /** Whether the request has a body (a @PUT with no @Body sends none). */
    public boolean hasBody() {
        return !TribeData.isEmpty(body);
    }

    /** A field of a form-encoded body (@FormUrlEncoded calls). */
    public String form(String name) {
        return parseForm(body).get(name);
    }

    public String sessionToken() {
        return header("SessionToken");
    }

    /** The signed-in user; no or an unknown SessionToken is refused. */
    public TribeData.User user() throws ApiError {
        TribeData.User user = data.userOfSession(sessionToken());
        if (user == null) {
            throw ApiError.noSession();
        }
        return user;
    }

    /** The community named by the communityId header. */
    public Community community() throws ApiError {
        String id = header("communityId");
        if (TribeData.isEmpty(id)) {
            throw ApiError.badRequest("缺少 communityId");
        }
        return data.community(id);
    }

    /** The signed-in user's membership in the header's community. */
    public TribeData.Member member() throws ApiError {
        TribeData.User user = user();
        TribeData.Member member = data.memberOf(user.id, community().id);
        if (member == null) {
            throw ApiError.notFound("尚未加入该社区");
        }
        return member;
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (TribeData.isEmpty(encoded)) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(decode(name), decode(value));
        }
        return values;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
