package com.lanvadex.msdk.api.listener;

import android.os.Bundle;

public interface TgQQvipListener {
    /**
     * QQ开通会员返回回调
     * @param statuscode 状态码
     * @param data
     */
    public void QQ_WEB_VIP_BACK(int statuscode, Bundle data);
}
