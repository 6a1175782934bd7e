/*
 * Performs one blocking exchange per call on a new HttpURLConnection. It applies the request's
 * URL, timeouts and headers, writes a body for POST only, and reads the whole answer as UTF-8
 * text. The shared instance keeps no state between calls, so every caller can use it.
 */
package com.dorritro.lme.open.gateway.core.http;

import cn.hutool.core.io.IoUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends requests over HttpURLConnection; a status outside 2xx throws UncheckedIOException.
 */
public class DefaultHttpClient implements HttpClient {

    private static final DefaultHttpClient DEFAULT_CLIENT = new DefaultHttpClient();

    public static DefaultHttpClient getDefaultClient() {
        return DEFAULT_CLIENT;
    }

    @Override
    public HttpResponse get(HttpRequest request) {
        return execute(request, HttpMethod.GET);
    }

    /**
     * Sends the body as UTF-8 JSON.
     */
    @Override
    public HttpResponse post(HttpRequest request) {
        return execute(request, HttpMethod.POST);
    }

    private HttpResponse execute(HttpRequest request, HttpMethod method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            // Caller headers go on first, so on POST the fixed Content-Type below replaces any
            // Content-Type the caller set.
            request.getHeaderMap().forEach(connection::setRequestProperty);
            if (method == HttpMethod.POST) {
                // Must come before getOutputStream, which refuses to open the stream otherwise.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    // A null body throws NullPointerException here, which the IOException handler
                    // below does not wrap.
                    out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            // This sends the request if it has not gone yet; an error status does not throw here,
            // so the range check turns it into an IOException.
            int statusCode = connection.getResponseCode();
            if (statusCode < 200 || statusCode >= 300) {
                throw new IOException("HTTP status " + statusCode + " from " + request.getUrl());
            }
            // The body is read only for 2xx; on an error status only the status and URL survive,
            // in the exception message.
            try (InputStream in = connection.getInputStream()) {
                return new HttpResponse(statusCode, IoUtil.read(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // Connect and read timeouts, refused connections and the status check all leave as
            // UncheckedIOException with the IOException as cause.
            throw new UncheckedIOException(e);
        }
    }
}
