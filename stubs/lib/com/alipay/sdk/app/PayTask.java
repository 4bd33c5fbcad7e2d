// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): no Alipay app or server is
// reached. payV2 answers resultStatus 6001 (the user cancelled) unless a test called answerPaid()
// first; then it answers 9000 and, as Alipay's server would, posts the trade's notification
// (out_trade_no, total_amount, trade_status=TRADE_SUCCESS) to the order's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Tests only: the next payment is paid. */
    public static void answerPaid() {
        paid = true;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        if (!paid) return result;
        paid = false;
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                String[] kv = pair.split("=", 2);
                order.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            HttpURLConnection notify = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            notify.setDoOutput(true);
            try (OutputStream out = notify.getOutputStream()) {
                out.write(("trade_status=TRADE_SUCCESS&out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), "UTF-8")
                        + "&total_amount=" + order.get("total_amount")).getBytes("UTF-8"));
            }
            notify.getResponseCode();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
