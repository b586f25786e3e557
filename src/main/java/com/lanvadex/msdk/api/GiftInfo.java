package com.lanvadex.msdk.api;

/**
 * 礼包
 */
public class GiftInfo {

	private String name;
	private int id;
	private String desc;

	public GiftInfo(int createTime, String name, int id, String desc) {
		this.name = name;
		this.id = id;
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public String getDesc() {
		return desc;
	}
}
