/*
 * Holds a return answer's orderNo and flag; by JavaBeans rules the getTrue/setTrue pair names the
 * flag property "true", not "isTrue".
 */
package com.dorritro.lme.open.gateway.api.return_order.data;

import java.io.Serializable;

/**
 * 订单退货返回结果
 */
public class ReturnOrderData implements Serializable {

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
