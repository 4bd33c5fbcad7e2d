package com.lanririo.costomer.weight.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an Alipay order string (as the server made it) through the Alipay SDK, off the main thread,
 * and tells the listener on the main thread: a paid answer (resultStatus 9000) gives success()
 * then aftersuccess(), any other failure().
 */
public class AlipayTool {
    private final Activity activity;
    private payResultListener listener;

    public AlipayTool(Activity activity) {
        this.activity = activity;
    }

    public void setPayResultListener(payResultListener listener) {
        this.listener = listener;
    }

    public void pay(final String orderInfo) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // payV2 blocks until the Alipay screen returns, so it runs off the main thread.
        new Thread(() -> {
            // true has the SDK show its own loading view.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            handler.post(() -> {
                // Only 9000 counts as paid, and every other status goes to failure(). A listener
                // must be set before the answer arrives.
                if ("9000".equals(result.get("resultStatus"))) {
                    listener.success();
                    listener.aftersuccess();
                } else {
                    listener.failure();
                }
            });
        }).start();
    }

    public interface payResultListener {
        void success();

        void aftersuccess();

        void failure();
    }
}
