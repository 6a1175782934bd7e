/*
 * Names the order to return; null orderNo fails in Lombok's checks.
 */
package com.dorritro.lme.open.gateway.api.return_order.param;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

/**
 * 订单退货参数
 */
@Data
public class ReturnOrderParam implements Serializable {

    @NonNull
    private String orderNo;

}
