/*
 * Block checkout parameters. Under Lombok @Data, the five @NonNull fields become the required
 * constructor arguments, and their setters throw NullPointerException on null.
 */
package com.dorritro.lme.open.gateway.api.block_checkout.param;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

/**
 * BlockCheckout参数
 */
@Data
public class BlockCheckoutParam implements Serializable {

    @NonNull
    private String blockNo;

    @NonNull
    private String pocketNo;

    @NonNull
    private String action;

    @NonNull
    private String operator;

    @NonNull
    private String operatorNo;

}
