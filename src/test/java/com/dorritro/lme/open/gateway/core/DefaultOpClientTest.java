/*
 * Starts one StubGateway on a free port for the whole class and fills GlobalConfig before any
 * test, so all tests share its key settings, base URL and in-memory orders. Tests go either
 * through the default client over real HTTP, or through clientAnswering, which swaps in an
 * HttpClient whose post is a lambda so a test can watch or fake what is sent. OpConfig objects
 * from config() exercise the per-request override path. The log test calls disableSdkLog on the
 * global config, and nothing in this class turns logging back on.
 */
package com.dorritro.lme.open.gateway.core;

import static org.junit.jupiter.api.Assertions.*;

import com.dorritro.lme.open.gateway.api.block_checkout.BlockCheckoutRequest;
import com.dorritro.lme.open.gateway.api.block_checkout.data.BlockCheckoutData;
import com.dorritro.lme.open.gateway.api.block_checkout.param.BlockCheckoutParam;
import com.dorritro.lme.open.gateway.api.cancel_order.CancelOrderRequest;
import com.dorritro.lme.open.gateway.api.cancel_order.data.OrderCancelData;
import com.dorritro.lme.open.gateway.api.cancel_order.param.OrderCancelParam;
import com.dorritro.lme.open.gateway.api.create_order.CreateOrderRequest;
import com.dorritro.lme.open.gateway.api.create_order.data.OrderCreateData;
import com.dorritro.lme.open.gateway.api.create_order.param.OrderCreateParam;
import com.dorritro.lme.open.gateway.api.query_order.QueryOrderRequest;
import com.dorritro.lme.open.gateway.api.query_order.data.QueryOrderData;
import com.dorritro.lme.open.gateway.api.query_order.param.QueryOrderParam;
import com.dorritro.lme.open.gateway.api.query_orderRoute.QueryOrderRouteRequest;
import com.dorritro.lme.open.gateway.api.query_orderRoute.data.QueryOrderRouteData;
import com.dorritro.lme.open.gateway.api.query_orderRoute.param.QueryOrderRouteParam;
import com.dorritro.lme.open.gateway.api.return_order.ReturnOrderRequest;
import com.dorritro.lme.open.gateway.api.return_order.data.ReturnOrderData;
import com.dorritro.lme.open.gateway.api.return_order.param.ReturnOrderParam;
import com.dorritro.lme.open.gateway.api.update_order.SuspensionOrderRequest;
import com.dorritro.lme.open.gateway.api.update_order.data.SuspensionOrderData;
import com.dorritro.lme.open.gateway.api.update_order.param.SuspensionOrderParam;
import com.dorritro.lme.open.gateway.core.http.DefaultHttpClient;
import com.dorritro.lme.open.gateway.core.http.HttpClient;
import com.dorritro.lme.open.gateway.core.http.HttpRequest;
import com.dorritro.lme.open.gateway.core.http.HttpResponse;
import com.dorritro.lme.open.gateway.exception.OpException;

import gateway.StubGateway;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job through DefaultOpClient and DefaultHttpClient against the stand-in gateway of stubs/.
 */
class DefaultOpClientTest {

    private static Properties settings;

    private static StubGateway gateway;

    @BeforeAll
    static void startGateway() throws IOException {
        settings = StubGateway.settings();
        // Port 0 lets the system pick a free port; baseUrl reads the chosen one back.
        gateway = new StubGateway(settings, 0);
        GlobalConfig.initAppKey(settings.getProperty("appKey"));
        GlobalConfig.initPrivateSecret(settings.getProperty("appPrivateKey"));
        GlobalConfig.initPublicSecret(settings.getProperty("appPublicKey"));
        GlobalConfig.initLmePublicSecret(settings.getProperty("gatewayPublicKey"));
        // These apply to the global config only; a request with its own config does not inherit
        // them, as requestSendsWithItsOwnConfigAndHeaders checks.
        GlobalConfig.initHttpClientConnectTimeout(2000);
        GlobalConfig.initHttpClientReadTimeout(5000);
        GlobalConfig.getGlobalConfig().setOpenRequestUrl(gateway.baseUrl());
    }

    @AfterAll
    static void stopGateway() {
        gateway.stop();
    }

    @Test
    void orderIsCreatedQueriedSuspendedReturnedCancelledAndRouted() {
        // Orders persist in the shared gateway across tests, so the orderNo is taken from the
        // answer rather than assumed.
        OrderCreateData created = data(new CreateOrderRequest(), new OrderCreateParam("OUT-1"));
        String orderNo = created.getOrderNo();
        QueryOrderData queried = data(new QueryOrderRequest(), new QueryOrderParam(orderNo));
        assertEquals("OUT-1", queried.getOutOrderNo());

        SuspensionOrderData suspended = data(new SuspensionOrderRequest(), new SuspensionOrderParam(orderNo));
        ReturnOrderData returned = data(new ReturnOrderRequest(), new ReturnOrderParam(orderNo));
        OrderCancelData cancelled = data(new CancelOrderRequest(), new OrderCancelParam(orderNo));
        assertEquals(orderNo, suspended.getOrderNo());
        // getTrue returns Boolean, so a null flag would throw NullPointerException on unboxing
        // instead of failing the assertion cleanly.
        assertTrue(suspended.getTrue() && returned.getTrue() && cancelled.getTrue());

        QueryOrderRouteData route = data(new QueryOrderRouteRequest(), new QueryOrderRouteParam(orderNo));
        // Each changing action appends one route entry in call order, and the query adds none, so
        // exactly these four appear.
        assertEquals(Arrays.asList("create", "suspension", "return", "cancel"),
                route.getOrderRoutes().stream().map(QueryOrderRouteData.OrderRoute::getAction).collect(Collectors.toList()));
        // Each route entry copies the order's fields, so the fourth, the cancel, still carries the
        // outOrderNo.
        assertEquals("OUT-1", route.getOrderRoutes().get(3).getOutOrderNo());
    }

    @Test
    void blockCheckoutSucceeds() {
        BlockCheckoutRequest request = new BlockCheckoutRequest();
        // The gateway requires all five fields to be present; their values are arbitrary.
        request.setParam(new BlockCheckoutParam("BLOCK-2026-0001", "POCKET-2026-0001", "checkout", "warehouse operator", "OPERATOR-0001"));
        OpResponse<BlockCheckoutData> response = DefaultOpClient.getDefaultClient().request(request);
        assertTrue(response.isSuccess(), response.getMessage());
        assertNotNull(response.getData());
    }

    @Test
    void requestSendsWithItsOwnConfigAndHeaders() {
        // A one-slot array lets the lambda record the outgoing request, since captured locals must
        // be effectively final.
        HttpRequest[] sent = new HttpRequest[1];
        // Uses the right app private key; its connect timeout stays null.
        OpConfig config = config(settings.getProperty("appPrivateKey"));
        config.setHttpClientReadTimeout(1234);
        config.setHttpRequestHeader(Collections.singletonMap("X-Trace", "t-1"));

        OpResponse<QueryOrderData> response = query(clientAnswering(request -> {
            sent[0] = request;
            // Forwards to the real client, so the exchange still reaches the gateway and is
            // answered normally.
            return DefaultHttpClient.getDefaultClient().post(request);
        }), config, "none");
        // No order is numbered "none", so this message shows that signing and encryption passed
        // and the request reached the order lookup.
        assertEquals("unknown orderNo", response.getMessage());
        assertEquals("t-1", sent[0].getHeaderMap().get("X-Trace"));
        assertEquals(1234, sent[0].getReadTimeout());
        // The null connect timeout in the request's own config leaves HttpRequest's 5000 default,
        // not the global 2000.
        assertEquals(new HttpRequest().getConnectTimeout(), sent[0].getConnectTimeout());
    }

    @Test
    void failuresReachTheCaller() {
        // Signing with the gateway's private key instead of the app's fails the gateway's sign
        // check; it answers code 400 in a normal body, so nothing is thrown.
        OpResponse<QueryOrderData> badSign = query(DefaultOpClient.getDefaultClient(), config(settings.getProperty("gatewayPrivateKey")), "none");
        assertFalse(badSign.isSuccess());
        assertEquals("bad sign", badSign.getMessage());
        // A null config falls back to GlobalConfig through OpRequest.getConfig.
        OpResponse<QueryOrderData> unknown = query(DefaultOpClient.getDefaultClient(), null, "none");
        assertEquals("unknown orderNo", unknown.getMessage());
        // A failed answer carries no data, so data stays null.
        assertNull(unknown.getData());

        OpConfig badKey = config(settings.getProperty("appPrivateKey"));
        // An unparsable gateway key fails while encrypting, before sending; the answering lambda
        // fails the test if post is ever reached.
        badKey.setLmePublicSecret("not a key");
        assertFailure(OpException.Code.ENCRYPT_DATA_ERROR, clientAnswering(request -> fail("sent")), badKey);
        OpConfig badUrl = config(settings.getProperty("appPrivateKey"));
        // No context on the server matches the path under "nowhere/", so the server itself answers
        // 404.
        badUrl.setOpenRequestUrl(gateway.baseUrl() + "nowhere/");
        assertFailure(OpException.Code.HTTP_RESPONSE_STATUS_CODE_NOT_2XX, DefaultOpClient.getDefaultClient(), badUrl);
        // A 200 answer whose data is not RSA ciphertext fails at decryption.
        assertFailure(OpException.Code.DECRYPT_DATA_ERROR,
                clientAnswering(request -> new HttpResponse(200, "{\"code\":\"200\",\"data\":\"plain\"}")), null);
    }

    @Test
    void logHoldsNoPlainDataAndDisableSdkLogSilencesIt() {
        // The SDK log is expected on System.err; the previous stream is put back in finally so
        // later tests print normally.
        PrintStream err = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        System.setErr(new PrintStream(logged, true));
        try {
            OrderCreateData created = data(new CreateOrderRequest(), new OrderCreateParam("OUT-LOG"));
            assertTrue(logged.size() > 0);
            // Neither the outOrderNo sent nor the orderNo returned may appear in the logged text.
            assertFalse(logged.toString().contains("OUT-LOG") || logged.toString().contains(created.getOrderNo()), logged.toString());
            logged.reset();
            GlobalConfig.disableSdkLog();
            query(DefaultOpClient.getDefaultClient(), null, "none");
            // Even a failed query must log nothing once logging is disabled.
            assertEquals("", logged.toString());
        } finally {
            System.setErr(err);
        }
    }

    @Test
    void defaultHttpClientSendsGetAndPost() {
        String url = gateway.baseUrl() + "server/gateway/order/query";
        // A GET with no appkey header still gets HTTP 200, with code 400 and the reason inside the
        // body; the null body is fine because only POST writes one.
        HttpResponse got = DefaultHttpClient.getDefaultClient().get(HttpRequest.build(url, null));
        assertEquals(200, got.getStatusCode());
        assertTrue(got.getBody().contains("unknown appkey"), got.getBody());

        HttpRequest post = HttpRequest.build(url, "{\"data\":\"x\"}");
        post.addHeader("appkey", settings.getProperty("appKey"));
        // With a valid appkey but no sign header, the gateway stops at the sign check, which runs
        // before any decryption.
        assertTrue(DefaultHttpClient.getDefaultClient().post(post).getBody().contains("bad sign"));
    }

    /**
     * Fails the test on any code other than "200", showing the gateway's message, and returns the
     * data typed by the caller's variable through an unchecked inference of T.
     */
    private static <P, T> T data(OpRequest<P> request, P param) {
        request.setParam(param);
        OpResponse<T> response = DefaultOpClient.getDefaultClient().request(request);
        assertTrue(response.isSuccess(), response.getMessage());
        return response.getData();
    }

    private static OpResponse<QueryOrderData> query(DefaultOpClient client, OpConfig config, String orderNo) {
        QueryOrderRequest request = new QueryOrderRequest();
        // A null config here means the global one.
        request.setConfig(config);
        request.setParam(new QueryOrderParam(orderNo));
        return client.request(request);
    }

    private static void assertFailure(OpException.Code code, DefaultOpClient client, OpConfig config) {
        // The OpException must escape request itself; its Code tells which stage failed.
        assertEquals(code, assertThrows(OpException.class, () -> query(client, config, "none")).getCode());
    }

    /**
     * Fresh config with the app key, the gateway's public key and the base URL; the private key is
     * the caller's choice, while timeouts, headers and the app's public key stay unset.
     */
    private static OpConfig config(String privateSecret) {
        OpConfig config = new OpConfig();
        config.setAppKey(settings.getProperty("appKey"));
        config.setPrivateSecret(privateSecret);
        config.setLmePublicSecret(settings.getProperty("gatewayPublicKey"));
        config.setOpenRequestUrl(gateway.baseUrl());
        return config;
    }

    private static DefaultOpClient clientAnswering(Function<HttpRequest, HttpResponse> post) {
        // A new client rather than the shared default, so replacing its HttpClient leaves the
        // other tests untouched.
        DefaultOpClient client = new DefaultOpClient();
        client.setHttpClient(new HttpClient() {
            @Override
            public HttpResponse get(HttpRequest request) {
                // Only post is provided; any GET through this client throws.
                throw new UnsupportedOperationException();
            }

            @Override
            public HttpResponse post(HttpRequest request) {
                return post.apply(request);
            }
        });
        return client;
    }
}
