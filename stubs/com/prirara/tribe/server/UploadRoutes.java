// Stands in for the app's backend server and for the Qiniu cloud (which this machine cannot
// reach): images/signature gives out upload tokens as the backend does, and the receiver at PATH
// takes the Qiniu SDK's form uploads (multipart fields token, key, file) and stores the files,
// which uploads/{key} serves back as the CDN does. The app's QiniuUploader sends its uploads here
// when the system property TribeServer.UPLOAD_HOST_PROPERTY names TribeServer.uploadHost(), and
// gives their URLs under TribeServer.downloadUrl() when TribeServer.DOWNLOAD_URL_PROPERTY names it.
package com.prirara.tribe.server;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.request.AuthToken;
import com.prirara.tribe.android.request.FileInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class UploadRoutes {

    /** The path the Qiniu SDK posts to when its upload host is this server's uploadHost(). */
    static final String PATH = "/upload";

    private UploadRoutes() {
    }

    static void register(Router router) {
        router.add("POST", "images/signature", UploadRoutes::qiniuToken);
        // GET uploads/{key}: the uploaded file's bytes (image parameters in the query are ignored)
        router.open("GET", "uploads/{key}", call -> MainRoutes.file(call.data.files, call.path("key")));
    }

    /** POST images/signature {"fileExtension"}: a token and key for one upload by the caller. */
    static Object qiniuToken(Call call) throws ApiError {
        call.member();
        String[] signed = call.data.signUpload(call.body(FileInfo.class).fileExtension);
        AuthToken token = new AuthToken();
        token.token = signed[0];
        token.key = signed[1];
        return token;
    }

    /**
     * Takes a form upload as the Qiniu cloud does and answers {"key", "hash"} with an X-Reqid
     * header (the SDK counts an answer without one as failed), or {"error"} with 400 / 401.
     */
    static final class Receiver implements HttpHandler {

        private final TribeData data;

        Receiver(TribeData data) {
            this.data = data;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int status = 200;
            JsonObject answer = new JsonObject();
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    throw new ApiError(405, "only POST");
                }
                Map<String, byte[]> fields = multipart(exchange.getRequestHeaders().getFirst("Content-Type"),
                        exchange.getRequestBody().readAllBytes());
                String token = text(fields.get("token"));
                String key = text(fields.get("key"));
                synchronized (data) {
                    data.storeUpload(token, key, fields.get("file"));
                }
                answer.addProperty("key", key);
                // The hash is Arrays.hashCode of the file's bytes in hex, unlike Qiniu, which
                // answers its own etag of the content.
                answer.addProperty("hash", Integer.toHexString(Arrays.hashCode(fields.get("file"))));
            } catch (ApiError e) {
                status = e.status;
                answer.addProperty("error", e.getMessage());
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            exchange.close();
        }
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) throws ApiError {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw ApiError.badRequest("not a multipart form");
        }
        String boundaryText = contentType.substring(at + "boundary=".length()).split(";")[0].trim();
        if (boundaryText.startsWith("\"") && boundaryText.endsWith("\"")) {
            boundaryText = boundaryText.substring(1, boundaryText.length() - 1);
        }
        byte[] boundary = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> fields = new HashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int partStart = start + boundary.length;
            if (partStart + 2 > body.length || (body[partStart] == '-' && body[partStart + 1] == '-')) {
                break;
            }
            partStart += 2; // the CRLF after the boundary
            int next = indexOf(body, boundary, partStart);
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                throw ApiError.badRequest("broken multipart form");
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            String name = null;
            for (String header : headers.split("\r\n")) {
                int n = header.indexOf("name=\"");
                if (header.toLowerCase().startsWith("content-disposition") && n >= 0) {
                    name = header.substring(n + 6, header.indexOf('"', n + 6));
                }
            }
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = next - 2; // the CRLF before the next boundary
            if (name != null && contentEnd >= contentStart) {
                fields.put(name, Arrays.copyOfRange(body, contentStart, contentEnd));
            }
            start = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
