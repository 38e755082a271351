// Stands in for the payment gateway's checkout (com.razorpay.Checkout): every payment answers unpaid unless a test's own call said paid.
package com.selrivik.stubs.shadows;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * open(activity, options): on the main looper, calls the activity's PaymentResultWithDataListener
 * with onPaymentError(Checkout.PAYMENT_CANCELED, ...) — unpaid. Only {@link #answerNextPaid} (a
 * test's own call) makes the next open, and only that one, answer onPaymentSuccess.
 * preload and clearUserData do nothing (no web view, no network, no stored user data).
 */
@Implements(Checkout.class)
public class ShadowCheckout {

    private static String nextPaidPaymentId;
    private static String nextPaidSignature;
    private static JSONObject lastOptions;
    private static final CurrentRun run = new CurrentRun();

    /** Drops a paid answer or options left by an earlier test. */
    private static synchronized void forgetEarlierTest() {
        if (run.isNew()) {
            nextPaidPaymentId = null;
            nextPaidSignature = null;
            lastOptions = null;
        }
    }

    /** Makes the next open() answer paid with this payment id (signature null). One-shot. */
    public static synchronized void answerNextPaid(String paymentId) {
        answerNextPaid(paymentId, null);
    }

    /** Makes the next open() answer paid with this payment id and signature. One-shot. */
    public static synchronized void answerNextPaid(String paymentId, String signature) {
        forgetEarlierTest();
        nextPaidPaymentId = paymentId;
        nextPaidSignature = signature;
    }

    /** The options of the last open() in this test, or null. */
    public static synchronized JSONObject lastOptions() {
        forgetEarlierTest();
        return lastOptions;
    }

    @Implementation
    protected static void preload(Context context) {
    }

    @Implementation
    protected static void clearUserData(Context context) {
    }

    /**
     * No checkout screen opens; the answer is posted at once instead of after user input.
     */
    @Implementation
    protected void open(Activity activity, JSONObject options) {
        final String paymentId;
        final String signature;
        synchronized (ShadowCheckout.class) {
            forgetEarlierTest();
            lastOptions = options;
            paymentId = nextPaidPaymentId;
            signature = nextPaidSignature;
            nextPaidPaymentId = null;
            nextPaidSignature = null;
        }
        // An activity implementing only PaymentResultListener gets no answer here, unlike the real
        // checkout.
        if (!(activity instanceof PaymentResultWithDataListener)) {
            return;
        }
        final PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        final String orderId = options == null ? null : options.optString("order_id", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId, new GatewayPaymentData(paymentId, orderId, signature));
                } else {
                    listener.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment processing cancelled by user",
                            new GatewayPaymentData(null, orderId, null));
                }
            }
        });
    }

    private static final class GatewayPaymentData extends PaymentData {
        private final String paymentId;
        private final String orderId;
        private final String signature;

        GatewayPaymentData(String paymentId, String orderId, String signature) {
            this.paymentId = paymentId;
            this.orderId = orderId;
            this.signature = signature;
        }

        @Override
        public String getPaymentId() {
            return paymentId;
        }

        @Override
        public String getOrderId() {
            return orderId;
        }

        @Override
        public String getSignature() {
            return signature;
        }
    }
}
