package com.baidu.platformsdk;

/** Stand-in for the Baidu platform SDK's order (the SDK is not rebuilt): what BaiDu sets on it. */
public class PayOrderInfo {

	private String cooperatorOrderSerial;
	private String productName;
	private long totalPriceCent;
	private String extInfo;

	public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
		this.cooperatorOrderSerial = cooperatorOrderSerial;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setTotalPriceCent(long totalPriceCent) {
		this.totalPriceCent = totalPriceCent;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	@Override
	public String toString() {
		return "order " + cooperatorOrderSerial + " \"" + productName + "\" " + totalPriceCent
				+ " cents " + extInfo;
	}
}
