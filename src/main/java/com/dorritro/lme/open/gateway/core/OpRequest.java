/*
 * Subclasses supply only the path and answer type. The fallback config is looked up on every
 * getConfig call rather than stored, so later changes to the global config still reach the
 * request.
 */
package com.dorritro.lme.open.gateway.core;

import lombok.Getter;
import lombok.Setter;

/**
 * A request to the gateway: the param to encrypt, the path to post it to and the type of the
 * decrypted answer. It uses the global config unless it was given its own.
 */
@Getter
@Setter
public abstract class OpRequest<T> {

    private T param;

    private OpConfig config;

    public abstract String getUrlPath();

    public abstract Class<?> getResponseDataClass();

    public OpConfig getConfig() {
        // Calling setConfig(null) restores the fallback, which the tests use to send with the
        // global settings.
        return config == null ? GlobalConfig.getGlobalConfig() : config;
    }
}
