/*
 * Plain settings holder with Lombok getters and setters; a request carries its own instance or
 * falls back to the global one.
 */
package com.dorritro.lme.open.gateway.core;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * Credentials and connection settings of one app; secrets are Base64 RSA keys.
 */
@Getter
@Setter
public class OpConfig {

    private String appKey;

    private String privateSecret;

    private String publicSecret;

    private String lmePrivateSecret;

    private String lmePublicSecret;

    /**
     * Milliseconds; when left null, HttpRequest's defaults stay, as the tests check for the
     * connect timeout.
     */
    private Integer httpClientReadTimeout;

    private Integer httpClientConnectTimeout;

    private Map<String, String> httpRequestHeader;

    /**
     * The gateway's base URL, ending in '/', e.g. "https://gateway.example/".
     */
    private String openRequestUrl;
}
