/*
 * Account kinds, each with an integer code from 1 to 11; intValue gives the code and valueOfInt
 * maps a code back to its constant.
 */
package com.ixvevan.client.constant;

/**
 * 用户类型.
 */
public enum AccountType{
	/**< 电子邮件地址 */
	EMAIL(1),
	/**< 手机号码 */
	PHONE(2),
	/**< 支付宝账号 */
	ALIPAY(3),
	/**< 微信账号 */
	WEIXIN(4),
	/**< Q-Q号 */
	QQ(5),
	/**< 身份证 */
	SFZ(6),
	/**< 淘宝帐号 */
	TAOBAO(7),
	/**< FB帐号 */
	FB(8),
	/**< 推特帐号 */
	TWITER(9),
	/**< google帐号 */
	GOOGLE(10),
	/**< 微博帐号 */
	WEIBO(11);

	private int value;

	AccountType(int value) {
		this.value = value;
	}

	public int intValue(){
		return this.value;
	}

	/**
	 * Any code outside 1 to 11, such as 0 or 12, yields PHONE, never null.
	 */
	public static AccountType valueOfInt(int value) {
		switch (value)
		{
			case 1:
				return AccountType.EMAIL;
			case 2:
				return AccountType.PHONE;
			case 3:
				return AccountType.ALIPAY;
			case 4:
				return AccountType.WEIXIN;
			case 5:
				return AccountType.QQ;
			case 6:
				return AccountType.SFZ;
			case 7:
				return AccountType.TAOBAO;
			case 8:
				return AccountType.FB;
			case 9:
				return AccountType.TWITER;
			case 10:
				return AccountType.GOOGLE;
			case 11:
				return AccountType.WEIBO;
			default:

				return AccountType.PHONE;
		}
	}
}
