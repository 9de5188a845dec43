// Stand-in for the BeeCloud billing SDK (cn.beecloud), written from this app's calls; makes no payments.
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

/** 没有真实支付：本机没有微信，reqPaymentAsync 总是回调未支付("FAIL")。 */
public class BCPay {
    /**
     * FOR TESTS ONLY: when non-null, reqPaymentAsync delivers this result instead of the "FAIL" answer.
     * Nothing in the app sets it; a test sets it (e.g. to new BCPayResult("SUCCESS", 0, "OK", "")) and resets it to null.
     */
    public static BCPayResult testResult;

    private static String wechatAppId;

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
    }

    public static BCPay getInstance(Context context) {
        return new BCPay();
    }

    /** 保存微信 appId；返回 null 表示初始化成功。 */
    public static String initWechatPay(Context context, String appId) {
        wechatAppId = appId;
        return null;
    }

    /**
     * Always false in this stub; the BeeCloud SDK checks whether WeChat is installed.
     */
    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    public void reqPaymentAsync(PayParams params, final BCCallback callback) {
        if (callback == null) return;
        String channel = params == null || params.channelType == null ? "" : params.channelType.name();
        final BCPayResult result = testResult != null ? testResult
                : new BCPayResult("FAIL", -12, "PAY_APP_NOT_AVAILABLE",
                "本机没有可用的支付软件，未发起支付 " + channel);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        });
    }
}
