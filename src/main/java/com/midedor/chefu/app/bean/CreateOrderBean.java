/*
 * Carries one order's fields as strings and implements Serializable, so an instance can be written
 * to an object stream. All ten fields have a getter and setter and start as null, and toString
 * lists them in declaration order.
 */
package com.midedor.chefu.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and data serialized before the change then fails to read with
 * InvalidClassException.
 */
public class CreateOrderBean implements Serializable {
    private String orderId;
    private String orderNo;
    private String appUserId;
    private String classify;
    private String orderDescribe;
    private String orderTime;
    /**
     * integral and payMoney are strings, so arithmetic needs parsing. For money, new
     * BigDecimal("12.50") keeps the exact cents that a double may not.
     */
    private String integral;
    private String payMoney;
    private String orderClassify;
    private String classifyName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getOrderDescribe() {
        return orderDescribe;
    }

    public void setOrderDescribe(String orderDescribe) {
        this.orderDescribe = orderDescribe;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getOrderClassify() {
        return orderClassify;
    }

    public void setOrderClassify(String orderClassify) {
        this.orderClassify = orderClassify;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    @Override
    public String toString() {
        // Quotes every value, so an unset field shows as 'null'.
        return "CreateOrderBean{" +
                "orderId='" + orderId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", appUserId='" + appUserId + '\'' +
                ", classify='" + classify + '\'' +
                ", orderDescribe='" + orderDescribe + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", integral='" + integral + '\'' +
                ", payMoney='" + payMoney + '\'' +
                ", orderClassify='" + orderClassify + '\'' +
                ", classifyName='" + classifyName + '\'' +
                '}';
    }
}
