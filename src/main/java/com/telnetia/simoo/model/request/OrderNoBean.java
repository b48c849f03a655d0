/*
 * Request body carrying a single orderNo string, read and written through its accessor pair.
 */
package com.telnetia.simoo.model.request;

/**
 * 获取订单号传入参
 */
public class OrderNoBean {

    /**
     * orderNo : 1531964303983s0b
     */

    String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
