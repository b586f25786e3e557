package com.lanvadex.msdk.http;

import java.util.HashMap;

/**
 * 请求参数
 */
public class RequestParams extends HashMap<String, String> {
}
