/*
 * Passes a server-prepared payment order to PayService under a channel name, WeChat or Alipay. It
 * turns the service's single result code into the listener's three callbacks. Each payment gets
 * its own callback object, so payments share no state.
 */
package com.briroria.app.utils.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.briroria.stub.pay.PayService;

/**
 * 支付: hands an order prepared by the server to WeChat Pay or Alipay and reports the outcome to
 * the listener on the main thread: paid, failed (with the pay service's code and message) or
 * cancelled.
 */
public class JPay {
    /**
     * The activity is where the pay apps would show their screens; the pay service behind this needs none.
     */
    public static JPay getIntance(Activity activity) {
        // Returns a new object on every call and does not keep the activity.
        return new JPay();
    }

    /**
     * 微信支付 with the fields of the server's WeChat order; every one of them is required.
     */
    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                        String sign, WxPayListener listener) {
        boolean complete = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                && !TextUtils.isEmpty(nonceStr) && !TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(sign);
        // Only prepayId is passed on. If any field is null or empty, the order passed is null, and
        // the outcome then depends on PayService.
        PayService.pay("WeChat", complete ? prepayId : null, callback(listener));
    }

    /**
     * 支付宝支付 with the server's signed order string.
     */
    public void toAliPay(String orderInfo, AliPayListener listener) {
        PayService.pay("Alipay", orderInfo, callback(listener));
    }

    private static PayService.Callback callback(final PayListener listener) {
        return new PayService.Callback() {
            @Override
            public void onResult(int result, String message) {
                // RESULT_PAID and RESULT_CANCELLED are matched exactly. Every other code,
                // including unknown ones, goes to onPayError with the code and message unchanged.
                if (result == PayService.RESULT_PAID) {
                    listener.onPaySuccess();
                } else if (result == PayService.RESULT_CANCELLED) {
                    listener.onPayCancel();
                } else {
                    listener.onPayError(result, message);
                }
            }
        };
    }

    public interface PayListener {
        void onPaySuccess();

        void onPayError(int errorCode, String message);

        void onPayCancel();
    }

    /**
     * These empty interfaces only tell apart the listeners of the two payment entry points.
     */
    public interface WxPayListener extends PayListener {
    }

    public interface AliPayListener extends PayListener {
    }
}
