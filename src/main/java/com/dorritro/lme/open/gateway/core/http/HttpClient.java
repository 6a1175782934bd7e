package com.dorritro.lme.open.gateway.core.http;

public interface HttpClient {

    /**
     * HTTP Get请求
     * @param request 请求数据
     * @return 响应数据
     */
    HttpResponse get(HttpRequest request);

    /**
     * HTTP Post请求
     * @param request 请求数据
     * @return 响应数据
     */
    HttpResponse post(HttpRequest request);
}
