/*
 * Names the order whose route history is asked for; null is rejected.
 */
package com.dorritro.lme.open.gateway.api.query_orderRoute.param;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

/**
 * 订单路由查询参数
 */
@Data
public class QueryOrderRouteParam implements Serializable {

    @NonNull
    private String orderNo;

}
