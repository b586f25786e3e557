package com.mobile.auth.cucc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.auth.gatewayauth.manager.ConfigManager;
import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.TokenManager;
import com.mobile.auth.gatewayauth.manager.base.ErrorResult;
import com.mobile.auth.logging.MonitorLogger;
import com.mobile.auth.unicom.CuccAuthSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CuccTokenManagerTest {

    private final MonitorLogger logger = new MonitorLogger();
    private final CuccTokenManager manager = new CuccTokenManager(RuntimeEnvironment.getApplication(), new ConfigManager(logger));
    private final Object[] result = new Object[1];

    private <S> RequestCallback<S, ErrorResult> keep() {
        return new RequestCallback<S, ErrorResult>() {
            public void onSuccess(S success) {
                result[0] = success;
            }

            public void onError(ErrorResult error) {
                result[0] = error;
            }
        };
    }

    private void waitForUpload() throws InterruptedException {
        for (int i = 0; i < 100 && logger.uploaded.isEmpty(); i++) {
            Thread.sleep(20);
        }
    }

    @After
    public void answerNormally() {
        CuccAuthSdk.getInstance().failWith(0, null);
    }

    @Test
    public void loginAndVerifyTokensComeFromTheCarrier() throws Exception {
        manager.saveAuthInfo("appId", "appSecret");
        long before = System.currentTimeMillis();
        manager.requestLoginToken(this.<TokenManager.LoginResult>keep(), new TokenManager.RequestParams("s1", "r1"));
        TokenManager.LoginResult login = (TokenManager.LoginResult) result[0];
        assertTrue(login.token.length() > 0);
        assertTrue(login.expiredTime >= before + 600_000);

        manager.requestVerifyToken(this.<TokenManager.VerifyResult>keep(), new TokenManager.RequestParams("s2", "r2"));
        assertTrue(((TokenManager.VerifyResult) result[0]).token.length() > 0);
        waitForUpload();
        assertTrue(logger.uploaded.get(0).contains("success=true"));
    }

    @Test
    public void aCarrierFailureBecomesAnErrorResultWithItsMonitorRecord() throws Exception {
        manager.saveAuthInfo("appId", "appSecret");
        CuccAuthSdk.getInstance().failWith(1, "取号失败");
        manager.requestLoginCode(this.<TokenManager.LoginResult>keep(), new TokenManager.RequestParams("s3", "r3"));
        ErrorResult error = (ErrorResult) result[0];
        assertEquals("1:取号失败", error.code);
        assertEquals("", error.msg);
        assertEquals("取号失败", error.carrierMsg);
        assertTrue(error.carrierResponse.contains("\"resultCode\":1"));
        waitForUpload();
        assertTrue(logger.uploaded.get(0), logger.uploaded.get(0).contains("action=cucc.get.logincode"));
        assertTrue(logger.uploaded.get(0).contains("success=false"));
    }
}
