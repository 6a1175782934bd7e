/*
 * Decrypted create answer: the gateway's orderNo beside the caller's outOrderNo.
 */
package com.dorritro.lme.open.gateway.api.create_order.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 订单创建返回结果
 */
@Data
public class OrderCreateData implements Serializable {

    private String orderNo;

    private String outOrderNo;
}
