/*
 * Fetches a pay link for the order and shows it as text and as a QR code, so another person can
 * pay it. The request runs once from initEvent. It sends the order id and an MD5 sign of that id,
 * and adds the coupon id only when one was passed.
 */
package com.lanririo.costomer.activity.order;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.loopj.android.http.RequestParams;
import com.lanririo.costomer.R;
import com.lanririo.costomer.base.BaseAppActivity;
import com.lanririo.costomer.util.MyUtilHelper;

import org.json.JSONObject;

/**
 * 找人代付: shows the order's pay link (/customer/getQrcode) as a QR code and as text, for another
 * person to pay the order. Opened with "ID", "price" (shown) and "couponId" (-1 = none).
 */
public class PayByOthersActivity extends BaseAppActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_by_others;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("找人代付");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_price)).setText(getIntent().getStringExtra("price"));
        int orderId = getIntent().getIntExtra("ID", 0);
        RequestParams params = new RequestParams();
        params.put("customerId", sp.getString("customerId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        // -1 is the no-coupon default, so customerCouponId is sent only for a real coupon.
        if (getIntent().getIntExtra("couponId", -1) != -1) {
            params.put("customerCouponId", getIntent().getIntExtra("couponId", -1));
        }
        showLoadingProgress(this);
        startPostClientWithAtuhParams("http://203.0.113.10:8083/customer/getQrcode", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                // data holds the link string itself; it is shown and encoded as received.
                String link = response.getString("data");
                ((TextView) findViewById(R.id.tv_link)).setText(link);
                ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(qrCode(link, 480));
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a size × size QR bitmap one pixel at a time: each set module becomes the dark colour
     * and each clear one the light colour. A size of 480 means 230,400 setPixel calls. An encode
     * failure throws out to the catch in onClientSuccess, which only logs it.
     */
    private Bitmap qrCode(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int dark = getResources().getColor(R.color.font_black), light = getResources().getColor(R.color.color_white);
        // RGB_565 has no alpha channel, which a two-colour code does not need.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? dark : light);
        }
        return bitmap;
    }
}
