/*
 * Sends one gateway call. It turns the request's param into JSON, encrypts it with the configured
 * LME public key, and signs appKey, the ciphertext and a millisecond timestamp with the app
 * private key. It then posts {"data": ciphertext} with appkey, timestamp, version, sign and
 * requestid headers. The reply body becomes an OpResponse, and on success its data is decrypted
 * with the app private key and mapped to the request's response data class. Each stage that fails
 * is wrapped in an OpException with its own code.
 */
package com.dorritro.lme.open.gateway.core;

import cn.hutool.core.util.HexUtil;

import com.alibaba.fastjson.JSON;
import com.dorritro.lme.open.gateway.core.http.DefaultHttpClient;
import com.dorritro.lme.open.gateway.core.http.HttpClient;
import com.dorritro.lme.open.gateway.core.http.HttpRequest;
import com.dorritro.lme.open.gateway.core.http.HttpResponse;
import com.dorritro.lme.open.gateway.exception.OpException;
import com.dorritro.lme.open.gateway.utils.SignUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.NOPLogger;

public class DefaultOpClient implements OpClient {

    private static final Logger log = LoggerFactory.getLogger(DefaultOpClient.class);

    /**
     * Checked on every log call, so a later GlobalConfig.disableSdkLog() silences this class
     * without rebuilding anything.
     */
    private static Logger log() {
        return GlobalConfig.isDisableSdkLog() ? NOPLogger.NOP_LOGGER : log;
    }

    /**
     * Built at class load and handed out by getDefaultClient, so setHttpClient on it changes every
     * caller sharing it.
     */
    private static final DefaultOpClient DEFAULT_LME_OP_CLIENT = new DefaultOpClient();

    private HttpClient httpClient;

    public DefaultOpClient() {
        this.httpClient = DefaultHttpClient.getDefaultClient();
    }

    @Override
    public <T,R> OpResponse<T> request(OpRequest<R> request) {
        return doRequest(request);
    }

    /**
     * T is unchecked: the stored object is whatever getResponseDataClass yields, so a mismatch
     * shows up as a ClassCastException where the caller reads data.
     */
    private <T,R> OpResponse<T> doRequest(OpRequest<R> request) {

        String appKey = request.getConfig().getAppKey();
        String appPrivateSecret = request.getConfig().getPrivateSecret();
        String lmePublicSecret = request.getConfig().getLmePublicSecret();

        // Only encrypted: the plain JSON stays out of the log.
        String paramJson = JSON.toJSONString(request.getParam());

        // Drops one leading slash, and the result is appended to getOpenRequestUrl() with no
        // separator, so the base URL supplies the slash.
        String requestUrlPath = this.getRequestUrlPath(request.getUrlPath());

        // One timestamp string feeds the signature, the header and the request id, so all three
        // agree.
        String timestamp = String.valueOf(System.currentTimeMillis());

        // Filled in buildHttpRequest as appKey, data, timestamp, for example
        // appKey=k1&data=<ciphertext>&timeStamp=123.
        String signStrPattern = "appKey=%s&data=%s&timeStamp=%s";
        String data = "";
        try {
            data = SignUtil.encryptByPublicKey(paramJson.getBytes(StandardCharsets.UTF_8),lmePublicSecret);
        } catch (Exception e) {
            log().error("http request sign fail url: {}", requestUrlPath);
            // Only the path is logged here; the cause travels inside the exception.
            throw new OpException(OpException.Code.ENCRYPT_DATA_ERROR, e);
        }

        HttpRequest httpRequest = buildHttpRequest(request,appKey,appPrivateSecret,requestUrlPath,timestamp,signStrPattern,data);

        HttpResponse httpResponse;
        try {
            httpResponse = this.httpClient.post(httpRequest);
        } catch (Exception e) {
            // Any exception from post, not just a bad status, is reported under this code.
            throw new OpException(OpException.Code.HTTP_RESPONSE_STATUS_CODE_NOT_2XX, e);
        }

        String httpBody = httpResponse.getBody();
        log().info("http response: {}", httpBody);
        // A null or blank body becomes "{}", so parsing gives an OpResponse with empty fields
        // instead of a parse failure.
        if (httpBody == null || "".equals(httpBody.trim())) {
            httpBody = "{}";
        }

        try {
            // Parsed without a type argument, so data is still the encrypted string at this point.
            OpResponse<String> originResponse = JSON.parseObject(httpBody, OpResponse.class);
            OpResponse<T> response = new OpResponse<T>();
            response.setMessage(originResponse.getMessage());
            response.setCode(originResponse.getCode());
            response.setLogId(originResponse.getLogId());
            // Keeps the raw body, or "{}" when the body was blank.
            response.setOriginResponse(httpBody);
            // Data is decrypted only on success; otherwise it stays null and the caller relies on
            // code and message.
            if (originResponse.isSuccess()) {
                String responseData = SignUtil.decryptByPrivateKey(originResponse.getData(),appPrivateSecret);
                log().debug("decryptString {}", responseData);
                response.setData((T) JSON.parseObject(responseData, request.getResponseDataClass()));
            }
            return response;
        } catch (Exception e) {
            // Covers JSON parsing, decryption and mapping alike, so malformed JSON also reports
            // DECRYPT_DATA_ERROR.
            throw new OpException(OpException.Code.DECRYPT_DATA_ERROR, e);
        }

    }

    private <R> HttpRequest buildHttpRequest(OpRequest<R> request,
                                             String appKey,
                                             String appPrivateSecret,
                                             String requestUrlPath,
                                             String timestamp,
                                             String signStrPattern,
                                             String data) {

        // The signature covers the ciphertext, not the plain JSON, so it must be computed after
        // encryption.
        String signStr = String.format(signStrPattern,appKey,data,timestamp);
        String sign = SignUtil.sign(appPrivateSecret, signStr);
        String requestId = generateRequestId(appKey,timestamp,data);
        String requestUrl = request.getConfig().getOpenRequestUrl() + requestUrlPath;
        Map<String,String> map = new HashMap<>();
        map.put("data", data);
        HttpRequest httpRequest = HttpRequest.build(requestUrl, JSON.toJSONString(map));
        httpRequest.addHeader("appkey",appKey);
        httpRequest.addHeader("timestamp",timestamp);
        httpRequest.addHeader("version","1");
        httpRequest.addHeader("sign",sign);
        // The request id is derived from the same appKey, timestamp and ciphertext as the
        // signature.
        httpRequest.addHeader("requestid",requestId);

        // Logged before the configured extra headers are added, so those are absent from this
        // line.
        log().info("http request url: {}, request id: {} sign: {}, encrypt: {}, header:{}",
                requestUrl, requestId, sign, data, httpRequest.getHeaderMap());

        // A null timeout leaves HttpRequest's own default in place.
        if (request.getConfig().getHttpClientConnectTimeout() != null) {
            httpRequest.setConnectTimeout(request.getConfig().getHttpClientConnectTimeout());
        }
        if (request.getConfig().getHttpClientReadTimeout() != null) {
            httpRequest.setReadTimeout(request.getConfig().getHttpClientReadTimeout());
        }
        // Extra headers from the config are added after the five fixed ones.
        if (request.getConfig().getHttpRequestHeader() != null && request.getConfig().getHttpRequestHeader().size() > 0) {
            httpRequest.addHeader(request.getConfig().getHttpRequestHeader());
        }

        return httpRequest;
    }

    /**
     * Null or empty input comes back unchanged, and only one slash is removed: "//a" becomes "/a".
     */
    private String getRequestUrlPath(String originUrl) {
        if (originUrl == null || originUrl.length() == 0) {
            return originUrl;
        }
        if (originUrl.startsWith("/")) {
            return originUrl.substring(1);
        }
        return originUrl;
    }

    /**
     * Hex MD5 of "appKey.timestamp.data", hashed with the platform default charset; if the digest
     * fails, the joined unhashed string is returned.
     */
    private String generateRequestId(String appKey,String timestamp,String data) {
        String requestId = "";
        try {
            requestId = appKey + "." + timestamp + "." + data;
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(requestId.getBytes());
            requestId = HexUtil.encodeHexStr(md.digest());
        } catch (Exception e) {
            log().info("generateRequestId.failure, exception:{}", e.getMessage());
        }
        return requestId;
    }

    public static DefaultOpClient getDefaultClient() {
        return DEFAULT_LME_OP_CLIENT;
    }

    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

}
