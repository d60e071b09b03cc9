/* Stand-in for the WeChat Pay and Alipay client SDKs behind utils.pay.JPay (not served; billing is
 * not rebuilt). A payment request without its order data is refused; any other request is answered
 * as cancelled by the user, so nothing is ever paid. Only a test may make it answer paid, with
 * setPaidForTest(true). The answer comes on the main thread, as after the pay screen. */
package com.briroria.stub.pay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class PayService {
    public static final int RESULT_PAID = 0;
    public static final int RESULT_ERROR = -1;
    public static final int RESULT_CANCELLED = -2;

    public interface Callback {
        void onResult(int result, String message);
    }

    private static volatile boolean paidForTest;

    private PayService() {
    }

    /** For tests only: true makes every valid payment answer paid, false (the default) cancelled. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Asks for a payment of an order on a channel ("WeChat" or "Alipay"); order is the prepared
     * order data, null or empty when missing.
     */
    public static void pay(final String channel, String order, final Callback callback) {
        final int result = TextUtils.isEmpty(order) ? RESULT_ERROR : paidForTest ? RESULT_PAID : RESULT_CANCELLED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result, result == RESULT_ERROR ? channel + " 订单信息不完整" : null);
            }
        });
    }
}
