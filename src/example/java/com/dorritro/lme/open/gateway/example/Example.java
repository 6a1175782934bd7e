/*
 * Runs one create followed by a route query against a gateway on this machine. It loads the shared
 * settings file and fills the global config with the app key, the app's private key and the
 * gateway's public key. It then points the config at the local port and sends both requests
 * through the shared default client, printing each code with its data as JSON.
 */
package com.dorritro.lme.open.gateway.example;

import com.alibaba.fastjson.JSON;
import com.dorritro.lme.open.gateway.api.create_order.CreateOrderRequest;
import com.dorritro.lme.open.gateway.api.create_order.data.OrderCreateData;
import com.dorritro.lme.open.gateway.api.create_order.param.OrderCreateParam;
import com.dorritro.lme.open.gateway.api.query_orderRoute.QueryOrderRouteRequest;
import com.dorritro.lme.open.gateway.api.query_orderRoute.data.QueryOrderRouteData;
import com.dorritro.lme.open.gateway.api.query_orderRoute.param.QueryOrderRouteParam;
import com.dorritro.lme.open.gateway.core.DefaultOpClient;
import com.dorritro.lme.open.gateway.core.GlobalConfig;
import com.dorritro.lme.open.gateway.core.OpResponse;

import gateway.StubGateway;

import java.io.IOException;
import java.util.Properties;

/**
 * Creates an order through the stand-in gateway of stubs/, which must be running, then queries
 * its route.
 */
public class Example {

    public static void main(String[] args) throws IOException {
        Properties settings = StubGateway.settings();
        GlobalConfig.initAppKey(settings.getProperty("appKey"));
        GlobalConfig.initPrivateSecret(settings.getProperty("appPrivateKey"));
        GlobalConfig.initLmePublicSecret(settings.getProperty("gatewayPublicKey"));
        // The port comes from the same properties file that StubGateway.main listens on, and
        // settings() opens it by a relative path, so both programs must start from the folder that
        // holds stubs/gateway.properties.
        GlobalConfig.getGlobalConfig().setOpenRequestUrl("http://127.0.0.1:" + settings.getProperty("port") + "/");
        GlobalConfig.disableSdkLog();

        CreateOrderRequest create = new CreateOrderRequest();
        create.setParam(new OrderCreateParam("OUT-" + System.currentTimeMillis()));
        OpResponse<OrderCreateData> created = DefaultOpClient.getDefaultClient().request(create);
        System.out.println("created: " + created.getCode() + " " + JSON.toJSONString(created.getData()));

        QueryOrderRouteRequest route = new QueryOrderRouteRequest();
        // Needs the create to have succeeded: a failed answer carries no data, so getData() would
        // give null here and the chained call would throw.
        route.setParam(new QueryOrderRouteParam(created.getData().getOrderNo()));
        OpResponse<QueryOrderRouteData> routed = DefaultOpClient.getDefaultClient().request(route);
        System.out.println("route: " + routed.getCode() + " " + JSON.toJSONString(routed.getData().getOrderRoutes()));
    }
}
