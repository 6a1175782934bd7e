/*
 * Response data for the order route query, wrapping a list of route entries. Each entry records
 * one action on an order: its order numbers, description, operator time as plain and
 * standard-format strings, update time, time zone, location and image addresses.
 */
package com.dorritro.lme.open.gateway.api.query_orderRoute.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

public class QueryOrderRouteData implements Serializable {

    /**
     * Stays null until setOrderRoutes is called, and the setter stores the caller's list reference
     * as given.
     */
    private List<OrderRoute> orderRoutes;

    @Data
    public static class OrderRoute implements Serializable {

        /**
         * order的流水号
         **/
        private String orderNo;

        /**
         * 客户的订单的流水号
         **/
        private String outOrderNo;

        /**
         * 动作
         **/
        private String action;

        /**
         * 路由描述
         **/
        private String routingDescription;

        /**
         * 操作时间
         **/
        private String operatorTime;

        /**
         * 更新时间
         **/
        private Date updatedTime;

        /**
         * 图片地址,逗号隔开的String
         **/
        private String imageUrls;

        /**
         * 配送地址图片地址
         */
        private String shippingAddressImageUrl;

        /**
         * 标准格式时间
         **/
        private String utcOperatorTime;

        /**
         * 地址
         **/
        private String orderLocation;

        /**
         * 时区
         **/
        private String timeZone;
    }

    public List<OrderRoute> getOrderRoutes() {
        return orderRoutes;
    }

    public void setOrderRoutes(List<OrderRoute> orderRoutes) {
        this.orderRoutes = orderRoutes;
    }
}
