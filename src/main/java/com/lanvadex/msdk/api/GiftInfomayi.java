package com.lanvadex.msdk.api;

import java.util.ArrayList;

/**
 * 礼包列表
 */
public class GiftInfomayi extends ArrayList<GiftInfo> {
}
