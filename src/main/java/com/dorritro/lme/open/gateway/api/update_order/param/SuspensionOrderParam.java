/*
 * Names the order to suspend; Lombok refuses a null orderNo.
 */
package com.dorritro.lme.open.gateway.api.update_order.param;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

/**
 * 订单挂起参数
 */
@Data
public class SuspensionOrderParam implements Serializable {

    @NonNull
    private String orderNo;

}
