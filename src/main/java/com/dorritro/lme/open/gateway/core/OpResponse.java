/*
 * Holds one decoded gateway answer; data stays null when the answer carried none.
 */
package com.dorritro.lme.open.gateway.core;

import lombok.Data;

/**
 * 网关响应
 */
@Data
public class OpResponse<T> {

    private static final String SUCCESS_CODE = "200";

    private String code;

    private String message;

    private String logId;

    private T data;

    /**
     * The gateway's answer as it came, before its data was decrypted.
     */
    private String originResponse;

    /**
     * Compares strings, so a null code gives false rather than throwing, and only exactly "200"
     * counts.
     */
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }
}
