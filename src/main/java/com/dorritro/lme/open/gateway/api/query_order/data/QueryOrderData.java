/*
 * Decrypted query answer; the tests read outOrderNo back from it.
 */
package com.dorritro.lme.open.gateway.api.query_order.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 订单查询返回结果
 */
@Data
public class QueryOrderData implements Serializable {

    private String orderNo;

    private String outOrderNo;
}
