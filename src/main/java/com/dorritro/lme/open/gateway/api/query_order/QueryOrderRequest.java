/*
 * Binds the gateway request base type to QueryOrderParam for the order query endpoint path. It
 * reports QueryOrderData as its response data class, and toString yields an empty string.
 */
package com.dorritro.lme.open.gateway.api.query_order;

import com.dorritro.lme.open.gateway.api.query_order.data.QueryOrderData;
import com.dorritro.lme.open.gateway.api.query_order.param.QueryOrderParam;
import com.dorritro.lme.open.gateway.core.OpRequest;

public class QueryOrderRequest extends OpRequest<QueryOrderParam> {
    @Override
    public String getUrlPath() {
        return "/server/gateway/order/query";
    }

    @Override
    public Class<?> getResponseDataClass() {
        return QueryOrderData.class;
    }

    @Override
    public String toString() {
        return "";
    }
}
