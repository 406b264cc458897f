/*
 * Holds a user's profile and balances, with one getter and setter per field.
 */
package com.midedor.chefu.app.bean;

public class MyBean {
	private String phone;
	private String sex;
	/**
	 * trade and ages are typed Object, so callers must test with instanceof before casting,
	 * because a wrong cast throws ClassCastException.
	 */
	private Object trade;
	private Object ages;
	private String voucherCount;    //可消费代金券数量
	/**
	 * Testing with "1".equals(certification) is false for null, so it does not throw.
	 */
	private String certification;	//1：是；0：否
	/**
	 * As a primitive int it reads 0 until set, unlike the string balances beside it, which read
	 * null.
	 */
	private int integralBalance;//用户积分
	private String oilcardBalance;//加油账户剩余
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Object getTrade() {
		return trade;
	}

	public void setTrade(Object trade) {
		this.trade = trade;
	}

	public Object getAges() {
		return ages;
	}

	public void setAges(Object ages) {
		this.ages = ages;
	}

	public String getVoucherCount() {
		return voucherCount;
	}

	public void setVoucherCount(String voucherCount) {
		this.voucherCount = voucherCount;
	}

	public String getCertification() {
		return certification;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}

	public int getIntegralBalance() {
		return integralBalance;
	}

	public void setIntegralBalance(int integralBalance) {
		this.integralBalance = integralBalance;
	}

	public String getOilcardBalance() {
		return oilcardBalance;
	}

	public void setOilcardBalance(String oilcardBalance) {
		this.oilcardBalance = oilcardBalance;
	}
}
