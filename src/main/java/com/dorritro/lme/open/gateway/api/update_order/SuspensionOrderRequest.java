/*
 * Describes the order suspension call, which posts to /server/gateway/order/suspension and has
 * DefaultOpClient parse decrypted data into SuspensionOrderData.
 */
package com.dorritro.lme.open.gateway.api.update_order;

import com.dorritro.lme.open.gateway.api.update_order.data.SuspensionOrderData;
import com.dorritro.lme.open.gateway.api.update_order.param.SuspensionOrderParam;
import com.dorritro.lme.open.gateway.core.OpRequest;

public class SuspensionOrderRequest extends OpRequest<SuspensionOrderParam> {

    @Override
    public String getUrlPath() {
        return "/server/gateway/order/suspension";
    }

    @Override
    public Class<?> getResponseDataClass() {
        return SuspensionOrderData.class;
    }

    /**
     * Printing the request yields an empty string instead of Object's default form.
     */
    @Override
    public String toString() {
        return "";
    }
}
