package com.midedor.chefu.app.bean;

/**
 * The insurance order placed from a quote (insure/paymentOrder). The quote screen declares a
 * field of this type; the order itself is read as a CreateOrderBean and passed on to payment.
 */
public class InsuranceOrderBean {
    private String orderId;
    private String offerOrderId;
}
