/*
 * Binds the gateway request base type to OrderCancelParam for the order cancel endpoint path. It
 * reports OrderCancelData as its response data class, and toString yields an empty string.
 */
package com.dorritro.lme.open.gateway.api.cancel_order;

import com.dorritro.lme.open.gateway.api.cancel_order.data.OrderCancelData;
import com.dorritro.lme.open.gateway.api.cancel_order.param.OrderCancelParam;
import com.dorritro.lme.open.gateway.core.OpRequest;

public class CancelOrderRequest extends OpRequest<OrderCancelParam> {
    @Override
    public String getUrlPath() {
        return "/server/gateway/order/cancel";
    }

    @Override
    public Class<?> getResponseDataClass() {
        return OrderCancelData.class;
    }

    @Override
    public String toString() {
        return "";
    }
}
