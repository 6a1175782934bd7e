/*
 * Binds the gateway request base type to OrderCreateParam for the order create endpoint path. It
 * reports OrderCreateData as its response data class, and toString yields an empty string.
 */
package com.dorritro.lme.open.gateway.api.create_order;

import com.dorritro.lme.open.gateway.api.create_order.data.OrderCreateData;
import com.dorritro.lme.open.gateway.api.create_order.param.OrderCreateParam;
import com.dorritro.lme.open.gateway.core.OpRequest;

public class CreateOrderRequest extends OpRequest<OrderCreateParam> {

    @Override
    public String getUrlPath() {
        return "/server/gateway/order/create";
    }

    @Override
    public Class<?> getResponseDataClass() {
        return OrderCreateData.class;
    }

    @Override
    public String toString() {
        return "";
    }
}
