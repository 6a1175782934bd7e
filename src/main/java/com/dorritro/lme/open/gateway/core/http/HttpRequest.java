/*
 * Mutable description of one call that the client reads field by field; build sets only URL and
 * body, leaving an empty header map and the default timeouts.
 */
package com.dorritro.lme.open.gateway.core.http;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class HttpRequest {

    private String url;

    private String body;

    private Map<String, String> headerMap = new HashMap<>();

    /**
     * Milliseconds; these defaults stay unless the config sets its own.
     */
    private int connectTimeout = 5000;

    /**
     * Also milliseconds; HttpURLConnection treats 0 as waiting without limit.
     */
    private int readTimeout = 10000;

    public static HttpRequest build(String url, String body) {
        HttpRequest request = new HttpRequest();
        request.setUrl(url);
        request.setBody(body);
        return request;
    }

    public void addHeader(String name, String value) {
        headerMap.put(name, value);
    }

    /**
     * putAll replaces values under names already present, so the later call wins on a repeated
     * header.
     */
    public void addHeader(Map<String, String> headers) {
        headerMap.putAll(headers);
    }
}
