/*
 * The caller's own number for a new order; null is refused by Lombok.
 */
package com.dorritro.lme.open.gateway.api.create_order.param;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

/**
 * 订单创建参数
 */
@Data
public class OrderCreateParam implements Serializable {

    @NonNull
    private String outOrderNo;

}
