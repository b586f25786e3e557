package com.lanvadex.msdk.api;

/**
 * 礼包列表
 */
public class GiftInfomayi {
}
