package com.lanririo.costomer.weight.llpay;

import android.app.Activity;
import android.os.Handler;

import com.yintong.secure.service.PayService;

/**
 * Hands a LianLian pay order (JSON) to LianLian's secure pay service off the main thread and
 * sends its answer (JSON text with ret_code, ret_msg, result_pay) to the handler as message what.
 */
public class MobileSecurePayer {

    public void payAuth(String strOrderInfo, Handler callback, int what, Activity activity, boolean isTestServer) {
        // PayService.pay waits for its answer, so it runs on a new thread; the message carries
        // that answer to the handler's own thread.
        new Thread(() -> callback.obtainMessage(what, PayService.pay(strOrderInfo)).sendToTarget()).start();
    }
}
