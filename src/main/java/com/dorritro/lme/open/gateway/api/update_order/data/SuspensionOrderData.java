/*
 * Holds the suspension call's decrypted response: the order number and a Boolean flag, which may
 * be null when absent.
 */
package com.dorritro.lme.open.gateway.api.update_order.data;

import java.io.Serializable;

public class SuspensionOrderData implements Serializable {

    private String orderNo;
    private Boolean isTrue;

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
