/*
 * Describes the SMS SDK to MobProduct authorization: tag SMSSDK, SDK version 22, app key from the
 * owner's field b.
 */
package cn.smssdk.b;

import com.mob.commons.authorize.MobProduct;

class SmsSdkProduct implements MobProduct {
	final a owner;

	SmsSdkProduct(a owner) {
		this.owner = owner;
	}

	public int getSdkver() {
		return 22;
	}

	public String getProductAppkey() {
		return this.owner.b;
	}

	public String getProductTag() {
		return "SMSSDK";
	}
}
