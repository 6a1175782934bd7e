/*
 * Orders a cancel by orderNo; Lombok's generated constructor and setter throw on null.
 */
package com.dorritro.lme.open.gateway.api.cancel_order.param;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

/**
 * 订单取消参数
 */
@Data
public class OrderCancelParam implements Serializable {

    @NonNull
    private String orderNo;

}
