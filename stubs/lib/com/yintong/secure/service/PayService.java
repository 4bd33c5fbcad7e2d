// Stand-in for LianLian's secure pay service (the SDK's com.yintong.secure.service.PayService, to
// which MobileSecurePayer hands the order's JSON): no LianLian app or server is reached. pay()
// answers ret_code 1006 (the user cancelled) unless a test called answerPaid() first; then, as
// LianLian's server would, it posts the payment's notification (no_order, money_order,
// result_pay=SUCCESS) to the order's notify_url and answers ret_code 0000.
package com.yintong.secure.service;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PayService {
    private static boolean paid;

    /** Tests only: the next payment is paid. */
    public static void answerPaid() {
        paid = true;
    }

    public static String pay(String content) {
        if (!paid) return "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中途取消支付操作\"}";
        paid = false;
        try {
            JSONObject order = new JSONObject(content);
            HttpURLConnection notify = (HttpURLConnection) new URL(order.getString("notify_url")).openConnection();
            notify.setDoOutput(true);
            try (OutputStream out = notify.getOutputStream()) {
                out.write(("result_pay=SUCCESS&no_order=" + URLEncoder.encode(order.getString("no_order"), "UTF-8")
                        + "&money_order=" + order.getString("money_order")).getBytes("UTF-8"));
            }
            notify.getResponseCode();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\",\"result_pay\":\"SUCCESS\"}";
    }
}
