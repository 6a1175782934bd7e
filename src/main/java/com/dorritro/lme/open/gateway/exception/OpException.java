/*
 * Unchecked failure tagged with a Code; the code's name becomes the message, and the cause keeps
 * the underlying error.
 */
package com.dorritro.lme.open.gateway.exception;

import lombok.Getter;

@Getter
public class OpException extends RuntimeException {

    private final Code code;

    public OpException(Code code, Throwable cause) {
        super(code.name(), cause);
        this.code = code;
    }

    public enum Code {
        ENCRYPT_DATA_ERROR,
        HTTP_RESPONSE_STATUS_CODE_NOT_2XX,
        DECRYPT_DATA_ERROR
    }
}
