/*
 * Binds the gateway request base type to QueryOrderRouteParam for the order queryRoute endpoint
 * path. It reports QueryOrderRouteData as its response data class, and toString yields an empty
 * string.
 */
package com.dorritro.lme.open.gateway.api.query_orderRoute;

import com.dorritro.lme.open.gateway.api.query_orderRoute.data.QueryOrderRouteData;
import com.dorritro.lme.open.gateway.api.query_orderRoute.param.QueryOrderRouteParam;
import com.dorritro.lme.open.gateway.core.OpRequest;

public class QueryOrderRouteRequest extends OpRequest<QueryOrderRouteParam> {
    @Override
    public String getUrlPath() {
        return "/server/gateway/order/queryRoute";
    }

    @Override
    public Class<?> getResponseDataClass() {
        return QueryOrderRouteData.class;
    }

    @Override
    public String toString() {
        return "";
    }
}
