package com.dorritro.lme.open.gateway.api.block_checkout;

import com.dorritro.lme.open.gateway.api.block_checkout.data.BlockCheckoutData;
import com.dorritro.lme.open.gateway.api.update_order.param.SuspensionOrderParam;
import com.dorritro.lme.open.gateway.core.OpRequest;

/**
 * The type parameter fixes the request body to SuspensionOrderParam, not BlockCheckoutParam.
 */
public class BlockCheckoutRequest extends OpRequest<SuspensionOrderParam> {

    @Override
    public String getUrlPath() {
        return "/server/gateway/block/checkout";
    }

    @Override
    public Class getResponseDataClass() {
        return BlockCheckoutData.class;
    }

    /**
     * Returns an empty string, so printing this request shows no field values.
     */
    @Override
    public String toString() {
        return "";
    }
}
