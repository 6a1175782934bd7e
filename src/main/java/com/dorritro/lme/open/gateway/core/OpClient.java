package com.dorritro.lme.open.gateway.core;

public interface OpClient {

    /**
     * 发送请求
     * @param request 请求参数
     * @return 响应数据
     */
    <T,R> OpResponse<T> request(OpRequest<R> request);
}
