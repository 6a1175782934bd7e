/*
 * Cancel result holding an order number and a Boolean flag, built either empty or with both
 * values. Its accessors are named getTrue and setTrue, so JavaBeans naming exposes the flag as
 * property true rather than isTrue.
 */
package com.dorritro.lme.open.gateway.api.cancel_order.data;

import java.io.Serializable;

/**
 * 订单取消返回结果
 *
 */
public class OrderCancelData implements Serializable {

    private String orderNo;

    private Boolean isTrue;

    public OrderCancelData(String orderNo, Boolean isTrue) {
        this.orderNo = orderNo;
        this.isTrue = isTrue;
    }

    public OrderCancelData() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Boolean getTrue() {
        return isTrue;
    }

    public void setTrue(Boolean aTrue) {
        isTrue = aTrue;
    }
}
