/*
 * Describes the order return call, which posts to /server/gateway/order/return and has
 * DefaultOpClient map the decrypted response data onto ReturnOrderData.
 */
package com.dorritro.lme.open.gateway.api.return_order;

import com.dorritro.lme.open.gateway.api.return_order.data.ReturnOrderData;
import com.dorritro.lme.open.gateway.api.return_order.param.ReturnOrderParam;
import com.dorritro.lme.open.gateway.core.OpRequest;

public class ReturnOrderRequest extends OpRequest<ReturnOrderParam> {

    /**
     * 订单退货接口
     */
    @Override
    public String getUrlPath() {
        return "/server/gateway/order/return";
    }

    /**
     * DefaultOpClient passes this class to JSON.parseObject, so it must match the T the caller
     * expects.
     */
    @Override
    public Class<?> getResponseDataClass() {
        return ReturnOrderData.class;
    }

    /**
     * Gives an empty string instead of Object's class@hash form.
     */
    @Override
    public String toString() {
        return "";
    }
}
