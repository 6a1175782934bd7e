/*
 * Names the order to look up; Lombok throws NullPointerException on null.
 */
package com.dorritro.lme.open.gateway.api.query_order.param;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

/**
 * 订单查询参数
 */
@Data
public class QueryOrderParam implements Serializable {

    @NonNull
    private String orderNo;

}
