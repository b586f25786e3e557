package com.lanvadex.msdk.api;

/**
 * 领取到的礼包码
 */
public class GiftCodemayi {

	private CodeInfo info;

	public CodeInfo getInfo() {
		return info;
	}

	public void setInfo(CodeInfo info) {
		this.info = info;
	}
}
