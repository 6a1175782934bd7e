/*
 * Binds the gateway request base type to BlockCheckoutParam. It names the block checkout endpoint
 * path, reports BlockCheckoutData as its response data class, and prints as an empty string.
 */
package com.dorritro.lme.open.gateway.api.block_checkout;

import com.dorritro.lme.open.gateway.api.block_checkout.data.BlockCheckoutData;
import com.dorritro.lme.open.gateway.api.block_checkout.param.BlockCheckoutParam;
import com.dorritro.lme.open.gateway.core.OpRequest;

public class BlockCheckoutRequest extends OpRequest<BlockCheckoutParam> {

    @Override
    public String getUrlPath() {
        return "/server/gateway/block/checkout";
    }

    @Override
    public Class<?> getResponseDataClass() {
        return BlockCheckoutData.class;
    }

    @Override
    public String toString() {
        return "";
    }
}
