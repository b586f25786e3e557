/*
 * Adapts the SDK reached through CuccAuthSdk to the TokenManager contract, turning its JSON string
 * replies into LoginResult, VerifyResult or ErrorResult values for the caller. Each public request
 * builds a MonitorStruct with session id, request id, start time and an action name, then hands a
 * CuccResultListener to the SDK along with the inherited timeout. The listener parses the reply as
 * CUCCTokenRB and sends success or failure to the caller's callback. Through recordMonitor it also
 * stamps the end time and outcome on that same MonitorStruct, then uploads it from a background
 * task. Apart from the constructor and the two empty overrides, methods catch any Throwable and
 * pass it to ExceptionProcessor rather than throwing.
 */
package com.mobile.auth.cucc;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.manager.ConfigManager;
import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.TokenManager;
import com.mobile.auth.gatewayauth.manager.base.ErrorResult;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.model.cucctoken.CUCCTokenRB;
import com.mobile.auth.gatewayauth.utils.ErrorUtils;
import com.mobile.auth.gatewayauth.utils.SdkUtils;
import com.mobile.auth.logging.MonitorLogger;
import com.mobile.auth.unicom.CuccAuthSdk;
import com.mobile.auth.unicom.CuccResultListener;

public class CuccTokenManager extends TokenManager {
    private ConfigManager config;
    private Context context;
    private CuccAuthSdk sdk;
    /**
     * Read from config once in the constructor; used both for info and error logs and for
     * uploading monitor records.
     */
    private MonitorLogger logger;


    /**
     * Keeps the application context instead of the one passed in, so the manager does not hold a
     * shorter-lived context such as an Activity. config must be non-null, since its logger is read
     * here without a guard.
     */
    public CuccTokenManager(Context context, ConfigManager config) {
        this.context =context.getApplicationContext();
        sdk = CuccAuthSdk.getInstance();
        this.config = config;
        logger = config.getLogger();
    }

    // Blanks the message for result code "1", otherwise keeps the given one
    private String filterMessage(String returnCode, String defaultMessage, String carrierMsg) {
        String message = null;
        try {
            // For code "1", the message is blanked only when the carrier sent a non-empty message.
            // A null or empty carrierMsg falls through to the default, so ("1", "x", null) returns
            // "x".
            if ("1".equals(returnCode) && !TextUtils.isEmpty(carrierMsg) && carrierMsg.contains("")) {
                message = "";
            } else {
                message = defaultMessage;
            }
        } catch (Throwable e) {
            // The inner catch covers a failure inside ExceptionProcessor itself; a second failure
            // there would propagate to the caller.
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
        return message;
    }

    @Override
    public void setLogEnabled(boolean enable) {

    }

    @Override
    public void release() {

    }

    /**
     * Stores the pair through the base class first, then initialises the SDK with the same key and
     * value. If the base call throws, the SDK init is skipped and the error goes to
     * ExceptionProcessor.
     */
    @Override
    public void saveAuthInfo(String key, String value) {
        try {
            super.saveAuthInfo(key, value);
            sdk.init(context,key, value);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }

    }

    /**
     * Passes the caller's callback straight to fetchLoginInfo, so anything that callback throws is
     * caught only by the listener's own handlers. The urgency of 1 set here is set again by
     * recordMonitor.
     */
    @Override
    public synchronized void requestLoginCode(final RequestCallback<TokenManager.LoginResult, ErrorResult> callback, TokenManager.RequestParams param) {
        try {
            final MonitorStruct monitorStruct = new MonitorStruct();
            // timeout is inherited from TokenManager and recorded as a string, so 5000 is stored
            // as "5000".
            monitorStruct.putApiParam("timeout", String.valueOf(timeout));
            monitorStruct.setSessionId(param.getSessionId());
            monitorStruct.setRequestId(param.getRequestId());
            monitorStruct.setStartTime(System.currentTimeMillis());
            monitorStruct.setAction("cucc.get.logincode");
            monitorStruct.setUrgency(1);
            fetchLoginInfo(callback, monitorStruct, "");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }

    }

    /**
     * Follows the same flow as requestLoginCode under a different action name. The difference is
     * that the caller's callback is wrapped in an untyped RequestCallback that casts and forwards
     * each result, catching whatever the caller's code throws. Urgency is left for recordMonitor
     * to set.
     */
    @Override
    public synchronized void requestLoginToken(final RequestCallback<TokenManager.LoginResult, ErrorResult> callback, TokenManager.RequestParams param) {
        try {
            final MonitorStruct monitorStruct = new MonitorStruct();
            monitorStruct.putApiParam("timeout", String.valueOf(timeout));
            monitorStruct.setSessionId(param.getSessionId());
            monitorStruct.setRequestId(param.getRequestId());
            monitorStruct.setStartTime(System.currentTimeMillis());
            monitorStruct.setAction("cucc.get.logintoken");

            // The raw RequestCallback type lets the wrapper accept Object and cast it. A result of
            // any other type would throw ClassCastException, which the surrounding catch hands to
            // ExceptionProcessor.
            fetchLoginInfo(new RequestCallback() {
                @Override
                public void onSuccess(Object successResult) {
                    try {
                        successResult((TokenManager.LoginResult) successResult);
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable e1) {
                            ExceptionProcessor.processException(e1);
                        }
                    }

                }

                public void successResult(TokenManager.LoginResult result) {
                    try {
                        callback.onSuccess(result);
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable e1) {
                            ExceptionProcessor.processException(e1);
                        }
                    }

                }

                @Override
                public void onError(Object errorResult) {
                    try {
                        errorResult((ErrorResult) errorResult);
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable e1) {
                            ExceptionProcessor.processException(e1);
                        }
                    }
                }

                public void errorResult(ErrorResult result) {
                    try {
                        callback.onError(result);
                    } catch (Throwable e) {
                        try {
                            ExceptionProcessor.processException(e);
                        } catch (Throwable e1) {
                            ExceptionProcessor.processException(e1);
                        }
                    }

                }
            }, monitorStruct, "");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * Asks the SDK for a verify token and reports a VerifyResult that holds only the token and its
     * expiry. Unlike the login path, no phone number is required, and the monitor is recorded
     * before the caller's onSuccess runs.
     */
    @Override
    public synchronized void requestVerifyToken(final RequestCallback<TokenManager.VerifyResult, ErrorResult> callback, TokenManager.RequestParams param) {
        try {
            final MonitorStruct monitorStruct = new MonitorStruct();
            monitorStruct.putApiParam("timeout", String.valueOf(timeout));
            monitorStruct.setSessionId(param.getSessionId());
            monitorStruct.setRequestId(param.getRequestId());
            monitorStruct.setStartTime(System.currentTimeMillis());
            monitorStruct.setAction("cucc.getoken");
            // Narrows the inherited timeout to int for the SDK call.
            sdk.getVerifyInfo((int) timeout, new CuccResultListener() {
                @Override
                public void onResult(String result) {
                    try {
                        try {
                            logger.info("cucc：", "getVerifyInfo:", result);
                            CUCCTokenRB resultParaBean = null;
                            try {
                                // An empty reply skips parsing, and a parse exception is logged
                                // and leaves the bean null. Both cases end in the -10008 failure
                                // below.
                                resultParaBean = !TextUtils.isEmpty(result) ? CUCCTokenRB.fromJson(result) : null;
                            } catch (Exception e) {
                                logger.error("CUCCValidManager init exception:", SdkUtils.getStackTrace(e));
                            }
                            if (resultParaBean == null) {
                                reportFailure(callback, "-10008", "", result, monitorStruct);
                                return;
                            } else {
                                // The carrier trace id is stored before the result code is
                                // checked, so it is uploaded for failures as well as successes.
                                monitorStruct.setCarrierTraceId(resultParaBean.getTraceId());
                                // Success needs result code 0, non-null result data and a
                                // non-empty access code. Any other case reports the carrier's own
                                // code and message.
                                if (resultParaBean.getResultCode() == 0 && resultParaBean.getResultData() != null) {
                                    String accessCode = resultParaBean.getResultData().getAccessCode();
                                    long expires = resultParaBean.getResultData().getExpires();
                                    if (!TextUtils.isEmpty(accessCode)) {
                                        monitorStruct.setAccessCode(accessCode);
                                        recordMonitor(String.valueOf(resultParaBean.getResultCode()), "", "", true, monitorStruct);
                                        // expires is multiplied by 1000 in long arithmetic and
                                        // added to the current millisecond time. An expires of
                                        // 3600 therefore gives an expiry 3,600,000 ms, one hour,
                                        // from now.
                                        callback.onSuccess(TokenManager.VerifyResult.builder().token(accessCode).expiredTime(System.currentTimeMillis() + 1000 * expires).build());
                                    } else {
                                        reportFailure(callback, String.valueOf(resultParaBean.getResultCode()), resultParaBean.getResultMsg(), result, monitorStruct);
                                    }
                                } else {
                                    reportFailure(callback, String.valueOf(resultParaBean.getResultCode()), resultParaBean.getResultMsg(), result, monitorStruct);
                                }
                            }
                        } catch (Throwable e) {
                            ExceptionProcessor.processException(e);
                        }
                    } catch (Throwable e) {
                        // Reached only when ExceptionProcessor throws from the inner catch.
                        ExceptionProcessor.processException(e);
                    }
                }
            });
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * Shared by both login requests: asks the SDK for login info, then builds a LoginResult that
     * needs both a mobile number and an access code. cacheToken is passed on as the default
     * failure message for filterMessage. The public callers already hold this lock, and reentry on
     * the same instance is allowed. The listener's onResult is not itself declared synchronized.
     */
    private synchronized void fetchLoginInfo(final RequestCallback<TokenManager.LoginResult, ErrorResult> callback,
                                             final MonitorStruct monitorStruct, String cacheToken) {
        try {
            sdk.getLoginInfo((int) timeout, new CuccResultListener() {
                @Override
                public void onResult(String result) {
                    try {
                        try {
                            logger.info("cucc：", "getLoginInfo:", result);
                            CUCCTokenRB resultParaBean = null;
                            try {
                                resultParaBean = !TextUtils.isEmpty(result) ? CUCCTokenRB.fromJson(result) : null;
                            } catch (Exception e) {
                                logger.error("CUCCValidManager init exception:", SdkUtils.getStackTrace(e));
                            }
                            if (resultParaBean == null) {
                                reportFailureWithMessage(callback, "-10008", "", result, monitorStruct, cacheToken);
                                return;
                            } else {
                                monitorStruct.setCarrierTraceId(resultParaBean.getTraceId());
                                if (resultParaBean.getResultCode() == 0 && resultParaBean.getResultData() != null) {
                                    String phoneNumber = resultParaBean.getResultData().getMobile();
                                    String accessCode = resultParaBean.getResultData().getAccessCode();
                                    long expires = resultParaBean.getResultData().getExpires();
                                    // Both fields must be non-empty, so a reply with code 0 but no
                                    // mobile number still fails, reported with code "0".
                                    if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(accessCode)) {
                                        // The caller is notified before the monitor gets its
                                        // access code and phone number. If onSuccess throws, the
                                        // catch below takes it and recordMonitor is not called for
                                        // this request.
                                        callback.onSuccess(TokenManager.LoginResult.builder().phoneNumber(phoneNumber).protocolName("").protocolUrl("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true").token(accessCode).expiredTime(System.currentTimeMillis() + 1000 * expires).build());
                                        monitorStruct.setAccessCode(accessCode);
                                        monitorStruct.setPhoneNumber(phoneNumber);
                                        recordMonitor(String.valueOf(resultParaBean.getResultCode()), "", "", true, monitorStruct);
                                    } else {
                                        reportFailureWithMessage(callback, String.valueOf(resultParaBean.getResultCode()), resultParaBean.getResultMsg(), result, monitorStruct, cacheToken);
                                    }
                                } else {
                                    reportFailureWithMessage(callback, String.valueOf(resultParaBean.getResultCode()), resultParaBean.getResultMsg(), result, monitorStruct, cacheToken);
                                }
                            }
                        } catch (Throwable e) {
                            ExceptionProcessor.processException(e);
                        }
                    } catch (Throwable e) {
                        ExceptionProcessor.processException(e);
                    }
                }
            });
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }

        }
    }

    /**
     * Records the failure on the monitor first, then sends an ErrorResult to the caller. Its code
     * comes from ErrorUtils.getFailRet, and it keeps the carrier's raw message and full response.
     */
    private void reportFailure(RequestCallback<TokenManager.VerifyResult, ErrorResult> callback, String code, String msg, String response, MonitorStruct monitorStruct) {
        try {
            recordMonitor(code, msg, response, false, monitorStruct);
            String requestOriMessage = filterMessage(code, "", msg);
            ErrorResult gatewayAuthError = ErrorResult.builder()
                    .code(ErrorUtils.getFailRet(code, msg))
                    .msg(requestOriMessage)
                    .carrierMsg(msg)
                    .carrierResponse(response).build();
            callback.onError(gatewayAuthError);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }

    }

    /**
     * Works like reportFailure, but for the login callback type, with cacheToken as the fallback
     * message passed to filterMessage.
     */
    private void reportFailureWithMessage(RequestCallback<TokenManager.LoginResult, ErrorResult> callback, String code, String msg, String response, MonitorStruct monitorStruct, String cacheToken) {
        try {
            recordMonitor(code, msg, response, false, monitorStruct);
            String requestOriMessage = filterMessage(code, cacheToken, msg);
            ErrorResult gatewayAuthError = ErrorResult.builder()
                    .code(ErrorUtils.getFailRet(code, msg))
                    .msg(requestOriMessage)
                    .carrierMsg(msg)
                    .carrierResponse(response).build();
            callback.onError(gatewayAuthError);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }


    }

    /**
     * Finishes a monitor record by stamping the code, outcome and end time, then adds failure
     * details only when isSuccess is false. It then formats and uploads the record inside a
     * Runnable given to SdkUtils.runInBackground. A null monitorStruct makes the call a no-op.
     */
    private void recordMonitor(String statusCode, String msg, String response, boolean isSuccess, MonitorStruct monitorStruct) {
        try {
            if (monitorStruct != null) {
                long timeStamp = System.currentTimeMillis();
                monitorStruct.setCarrierSdkCode(statusCode);
                monitorStruct.setSuccess(isSuccess);
                monitorStruct.setEndTime(timeStamp);
                if (!isSuccess) {
                    monitorStruct.setCarrierSdkMsg(msg);
                    monitorStruct.setFailRet(ErrorUtils.getFailRet(statusCode, msg));
                    monitorStruct.setCarrierFailedResultData(response);
                }
                // Forcing urgency to 1 here covers requestLoginToken and requestVerifyToken, which
                // never set it themselves.
                monitorStruct.setUrgency(1);
                monitorStruct.setVendorKey("");
                // Both config.formatMonitor and the upload run inside the Runnable, so they happen
                // later than this call and off the listener's thread. A failure in either goes to
                // ExceptionProcessor.
                SdkUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            logger.uploadMonitorLog(config.formatMonitor(monitorStruct), monitorStruct.getUrgency());
                        } catch (Throwable e) {
                            try {
                                ExceptionProcessor.processException(e);
                            } catch (Throwable e1) {
                                ExceptionProcessor.processException(e1);
                            }
                        }
                    }
                });

            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }
}
