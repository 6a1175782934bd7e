/*
 * Groups code, message, sub-code, sub-message and log id as private fields.
 */
package com.dorritro.lme.open.gateway.core;

public class SignRequest {

    private String code;
    private String msg;
    private String subCode;
    private String subMsg;
    private String logId;

}
