package stub.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The order paths of the server stand-in: price, placing an order and its bond, the order's
 * state and detail, tip, insurance, payment, cancelling with its fee, the car check, evaluation
 * and the order lists.
 */
class OrderRoutes {

    static void register(FakeServer s) {
        s.route("/priceList/calculate", c -> {
            Store.Customer cu = c.customer();
            c.sign(cu.customerId);
            Order o = new Order();
            o.customerId = cu.customerId;
            price(c.store, o, c.i("truck_mode"), c.i("platformtruckType"), c.d("mileage"), c.p("starCityId"), c.p("endCityId"));
            o.tip = c.i("tip");
            o.insuranceFee = c.i("insuranceFee");
            o.total();
            Store.Coupon best = null;
            for (Store.Coupon k : c.store.coupons) {
                if (usable(c.store, k, o) && (best == null || k.faceValue > best.faceValue)) best = k;
            }
            if (best != null) useCoupon(o, best);
            Map<String, Object> data = new HashMap<>();
            data.put("dedicated", o.truckMode == 0 || o.truckMode == 2);
            data.put("isdistance", o.mileage > 100);
            data.put("freight", o.freight);
            data.put("tip", o.tip);
            data.put("startingPrice", o.startingPrice);
            data.put("countingFee", o.countingFee);
            data.put("waitingFee", o.waitingFee);
            data.put("couponFaceValue", o.couponFaceValue);
            data.put("driverIncomde", o.freight * 85 / 100 + o.tip);
            data.put("insuranceFee", o.insuranceFee);
            data.put("amountPaid", o.amountPaid);
            data.put("couponId", o.customerCouponId);
            return data;
        });
        s.route("/customer/orderNonPaymentFrezz", c -> {
            Store.Customer cu = c.customer();
            c.sign(cu.customerId);
            for (Order o : c.store.orders) {
                if (o.customerId == cu.customerId && o.customerOrderSource == 1
                        && o.customerConsignorId == c.i("consignorId") && o.customerReceiverId == c.i("receiverId")) return o.id;
            }
            return -1;
        });
        s.route("/customer/newOrder", c -> {
            Store.Customer cu = c.customer();
            c.sign(cu.customerId);
            Store.Place from = place(c, cu, c.i("consignorId"), true), to = place(c, cu, c.i("receiverId"), false);
            Order o = new Order();
            o.id = c.store.nextId();
            o.customerId = cu.customerId;
            o.createAt = System.currentTimeMillis();
            o.orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date(o.createAt)) + String.format("%04d", o.id);
            o.isReserve = c.i("isReserve") == 1;
            o.customerConsignorId = from.id;
            o.consignorAddress = from.address;
            o.consignorMobile = from.contactway;
            o.startLongitudeLatitude = from.lng + "," + from.lat;
            o.customerReceiverId = to.id;
            o.receiverAddress = to.address;
            o.receiverMobile = to.contactway;
            o.arrivalLongitudeLatitude = to.lng + "," + to.lat;
            o.customerReceiverSpareContactway = c.p("receiverBackupobile", "");
            price(c.store, o, c.i("truck_mode"), c.i("platformtruckType"), c.d("mileage"), from.cityId, to.cityId);
            if (c.has("brand_id")) {
                o.brandId = c.i("brand_id");
                o.brandName = c.p("brandName");
                o.seriesId = c.i("series_id");
                o.seriesName = c.p("series_name");
            }
            o.consignorTimestamp = o.isReserve ? c.l("consignor_timestamp") : o.createAt;
            o.consignorEndTimestamp = o.isReserve && c.l("consignor_end_timestamp") != 0 ? c.l("consignor_end_timestamp") : o.consignorTimestamp;
            o.tip = c.i("tip");
            o.consignorRemark = c.p("consignorRemark", "");
            o.insuranceFee = c.i("insurance_fee");
            o.returnCustomerAddPrice = c.has("return_customer_add_price") ? c.i("return_customer_add_price") : 0;
            o.extraServiceType = c.i("extraServiceType");
            o.vehicleInspectionPrice = o.extraServiceType == 1 ? c.store.inspectionCost : 0;
            o.total();
            if (c.has("coupon_id") && c.i("coupon_id") != 0) {
                Store.Coupon k = coupon(c.store, c.i("coupon_id"));
                if (k == null || !usable(c.store, k, o)) throw new FakeServer.Fail("优惠券不可用");
                useCoupon(o, k);
                k.used = true;
            }
            // A reservation holds a driver's time: it is secured by a bond of a tenth of the freight (whole yuan).
            o.bailAmountB = o.isReserve ? o.freight / 1000 * 100 : 0;
            o.customerOrderSource = o.bailAmountB > 0 ? 1 : 2;
            if (o.bailAmountB == 0) o.payDatetime = o.createAt;
            c.store.orders.add(o);
            Map<String, Object> data = new HashMap<>();
            data.put("orderId", o.id);
            data.put("freezingAmount", o.bailAmountB);
            data.put("accountBalance", cu.accountBalance);
            return data;
        });
        s.route("/pay/cPayMentGuarantee", c -> {
            Store.Customer cu = c.customer();
            Order o = own(c, "orderId");
            if (o.customerOrderSource != 1) throw new FakeServer.Fail("保证金已支付");
            return charge(c, cu, o, o.bailAmountB, 1, "保证金", () -> {
                o.bondHeld = true;
                o.customerOrderSource = 2;
                o.payDatetime = System.currentTimeMillis();
            });
        });
        s.route("/customer/reOrder", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            JsonObject data = c.server.gson.toJsonTree(o).getAsJsonObject();
            data.addProperty("customerConsignorContactway", o.consignorMobile);
            data.addProperty("customerReceiverContactway", o.receiverMobile);
            for (Store.Series x : c.store.series) {
                if (x.id == o.seriesId) data.addProperty("fitPlatformtruckList", x.fitPlatformtruckList);
            }
            return data;
        });
        s.route("/customer/orderDetail", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            JsonObject data = c.server.gson.toJsonTree(o).getAsJsonObject();
            data.addProperty("orderId", o.id);
            data.addProperty("accountBalance", c.customer().accountBalance);
            if (o.driverId != 0) DriverRoutes.driverInfo(c.store, c.store.driver(o.driverId), data);
            return data;
        });
        s.route("/customer/selectOrderSource", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            Map<String, Object> data = new HashMap<>();
            data.put("customerOrderSource", o.customerOrderSource);
            data.put("driverOrderSource", o.driverOrderSource);
            data.put("isCarriageForward", o.isCarriageForward);
            return data;
        });
        s.route("/customer/addTip", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            if (o.customerOrderSource > 2) throw new FakeServer.Fail("司机已接单");
            o.tip = c.i("tip");
            o.total();
            return o.tip;
        });
        s.route("/customer/addInsurance", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            if (o.orderPaid) throw new FakeServer.Fail("订单已支付");
            o.insuranceFee = c.i("insuranceFee");
            o.total();
            return o.amountPaid;
        });
        s.route("/pay/orderPay", c -> {
            Store.Customer cu = c.customer();
            Order o = own(c, "orderId");
            if (o.customerOrderSource != 5) throw new FakeServer.Fail("订单当前不能支付");
            if (c.has("customerCouponId") && c.i("customerCouponId") != 0 && c.i("customerCouponId") != o.customerCouponId) {
                Store.Coupon k = coupon(c.store, c.i("customerCouponId")), old = coupon(c.store, o.customerCouponId);
                if (k == null || !usable(c.store, k, o)) throw new FakeServer.Fail("优惠券不可用");
                if (old != null) old.used = false;
                useCoupon(o, k);
                k.used = true;
            }
            return charge(c, cu, o, o.amountPaid, 4, "订单", () -> {
                o.orderPaid = true;
                returnBond(c.store, o);
                o.customerOrderSource = 6;
                o.driverOrderSource = 6;
            });
        });
        s.route("/priceList/calcelOrderFright", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            int[] fee = cancelFee(o);
            Map<String, Object> data = new HashMap<>();
            data.put("waitingFee", fee[0]);
            data.put("overTimeAmount", fee[1]);
            data.put("serviceCharge", fee[2]);
            data.put("totalAmount", fee[0] + fee[1] + fee[2] - o.damagePaid);
            data.put("accountBalance", c.customer().accountBalance);
            return data;
        });
        s.route("/pay/PayDamage", c -> {
            Store.Customer cu = c.customer();
            Order o = own(c, "orderId");
            c.checkMd5("md5Amount", c.p("amount"));
            int[] fee = cancelFee(o);
            int amount = c.i("amount");
            if (amount <= 0 || amount != fee[0] + fee[1] + fee[2] - o.damagePaid) throw new FakeServer.Fail("取消费用有误");
            return charge(c, cu, o, amount, 4, "取消费用", () -> o.damagePaid += amount);
        });
        s.route("/customer/cancelOrder", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            if (o.customerOrderSource > 5 && o.customerOrderSource != 10) throw new FakeServer.Fail("订单当前不能取消");
            int[] fee = cancelFee(o);
            if (fee[0] + fee[1] + fee[2] > o.damagePaid) throw new FakeServer.Fail("请先支付取消费用");
            cancel(c.store, o, 2, c.p("cancel_reason"));
            return null;
        });
        s.route("/customer/addOrderLog", c -> {
            own(c, "order_id").driverCalls.add(System.currentTimeMillis());
            return null;
        });
        s.route("/customer/orderPhotos", c -> {
            Order o = own(c, "orderId");
            return o.photos != null ? o.photos : new Order.Photos();
        });
        s.route("/customer/confirmTheDeparture", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            if (o.customerOrderSource != 4) throw new FakeServer.Fail("车况照片还未上传");
            o.customerOrderSource = 5;
            return o.isCarriageForward;
        });
        s.route("/customer/uploadAgain", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            if (o.customerOrderSource != 4) throw new FakeServer.Fail("车况照片还未上传");
            o.customerOrderSource = 3;
            o.driverOrderSource = 4;
            o.photos = null;
            return null;
        });
        s.route("/customer/evaluateOrder", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            if (o.customerOrderSource != 8) throw new FakeServer.Fail("订单当前不能评价");
            o.driverScore = c.d("driverScore");
            o.driverEvaluate = c.p("driverEvaluate", "");
            o.customerOrderSource = 9;
            return null;
        });
        s.route("/customer/orderUnfinishedListSize", c -> {
            Store.Customer cu = c.customer();
            c.sign(cu.customerId);
            int n = 0;
            for (Order o : c.store.orders) if (o.customerId == cu.customerId && unfinished(o)) n++;
            return n;
        });
        s.route("/customer/orderUnfinishedList", c -> page(c, OrderRoutes::unfinished));
        s.route("/customer/orderEndList", c -> page(c, o -> o.customerOrderSource == 8 || o.customerOrderSource == 9));
        s.route("/customer/orderCancelList", c -> page(c, o -> o.customerOrderSource > 20));
        s.route("/customer/deleteOrder", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            if (unfinished(o)) throw new FakeServer.Fail("订单未结束，不能删除");
            o.deleted = true;
            return null;
        });
        s.route("/customer/getQrcode", c -> {
            Order o = own(c, "orderId");
            c.sign(o.id);
            // The coupon the customer chose for the order counts for the one who pays it.
            Store.Coupon k = c.has("customerCouponId") ? coupon(c.store, c.i("customerCouponId")) : null;
            int amount = k != null && k.id != o.customerCouponId && usable(c.store, k, o) ? Math.max(0, o.amountPaid + o.couponFaceValue - k.faceValue) : o.amountPaid;
            return "costomer://pay?orderNo=" + o.orderNo + "&amount=" + amount;
        });
        s.route("/config/inspectionCost", c -> c.store.inspectionCost);
    }

    /** The logged-in customer's order named by the given parameter. */
    static Order own(Call c, String name) throws FakeServer.Fail {
        Store.Customer cu = c.customer();
        Order o = c.store.order(c.i(name));
        if (o.customerId != cu.customerId) throw new FakeServer.Fail("订单不存在");
        return o;
    }

    static boolean unfinished(Order o) {
        return o.customerOrderSource >= 1 && o.customerOrderSource <= 7 || o.customerOrderSource == 10;
    }

    /** Sets the mode, truck, cities and the price of the distance: the truck type's rule, 1.5 times the start across cities, 80% for 顺路 and 70% for 返程车. */
    private static void price(Store store, Order o, int mode, int type, double km, String startCity, String endCity) {
        int[] rule = store.priceRules[type - 1];
        int rate = mode == 1 ? 80 : mode == 3 ? 70 : 100;
        o.truckMode = mode;
        o.platformtruckType = type;
        o.mileage = km;
        o.consignorCityId = startCity;
        o.receiverCityId = endCity;
        o.startCityName = store.city(startCity) != null ? store.city(startCity).name : "";
        o.endCityName = store.city(endCity) != null ? store.city(endCity).name : "";
        o.isSameCity = startCity.equals(endCity);
        o.startingPrice = (o.isSameCity ? rule[0] : rule[0] * 3 / 2) * rate / 100;
        o.countingFee = (int) Math.round(Math.max(0, km - 10) * rule[1]) * rate / 100;
    }

    private static Store.Place place(Call c, Store.Customer cu, int id, boolean consignor) throws FakeServer.Fail {
        for (Store.Place p : c.store.places) {
            if (p.id == id && p.customerId == cu.customerId && p.consignor == consignor) return p;
        }
        throw new FakeServer.Fail(consignor ? "发车地址不存在" : "收车地址不存在");
    }

    private static Store.Coupon coupon(Store store, int id) {
        for (Store.Coupon k : store.coupons) if (k.id == id) return k;
        return null;
    }

    /** Whether the coupon may take its value off the order; a coupon is used once an order holds it. */
    static boolean usable(Store store, Store.Coupon k, Order o) {
        long now = System.currentTimeMillis();
        if (k.used || k.customerId != o.customerId || now < k.startDatetime || now > k.endDatetime || o.amountPaid + o.couponFaceValue < k.toAmount) return false;
        boolean direct = o.truckMode == 0 || o.truckMode == 2;
        switch (k.couponType) {
            case 0:
                for (Order x : store.orders) if (x.customerId == o.customerId && x.orderPaid) return false;
                return true;
            case 1: return o.truckMode == 1 && !o.isSameCity;
            case 2: return o.truckMode == 1 && o.isSameCity;
            case 3: return true;
            case 4: return direct && !o.isSameCity;
            case 5: return direct && o.isSameCity;
            default: return false;
        }
    }

    private static void useCoupon(Order o, Store.Coupon k) {
        o.customerCouponId = k.id;
        o.couponFaceValue = k.faceValue;
        o.total();
    }

    /** What cancelling costs now: {waiting fee, overtime, service charge}; nothing before a driver accepts, then 20 yuan, 10 more once the driver has been on the way over 10 minutes. */
    private static int[] cancelFee(Order o) {
        if (o.driverId == 0 || o.customerOrderSource > 20) return new int[3];
        boolean late = System.currentTimeMillis() - o.dOrderTakingDatetime > 10 * 60 * 1000;
        return new int[]{o.waitingFee, late ? 1000 : 0, 2000};
    }

    static void returnBond(Store store, Order o) {
        if (!o.bondHeld) return;
        o.bondHeld = false;
        for (Store.Customer cu : store.customers) if (cu.customerId == o.customerId) store.move(cu, 5, o.bailAmountB, o.orderNo);
    }

    /** Cancels the order (cancelType 1 driver, 2 customer, 3 customer service: state 20 + type); the bond goes back and the coupon is free again. */
    static void cancel(Store store, Order o, int type, String reason) {
        returnBond(store, o);
        Store.Coupon k = coupon(store, o.customerCouponId);
        if (k != null) k.used = false;
        o.customerOrderSource = 20 + type;
        o.cancelType = type;
        o.cancelReason = reason;
    }

    /**
     * Pays amount for the order by the request's pay_type: the balance (3) is charged now under
     * accountType, paid runs and null comes back; Alipay (1) and WeChat (2) get the order text
     * their SDK is handed, and paid runs only when Alipay's notification says the trade is paid.
     */
    private static String charge(Call c, Store.Customer cu, Order o, int amount, int accountType, String subject, Runnable paid) throws FakeServer.Fail {
        switch (c.i("pay_type")) {
            case 3:
                if (cu.accountBalance < amount) throw new FakeServer.Fail("余额不足");
                c.store.move(cu, accountType, -amount, o.orderNo);
                paid.run();
                return null;
            case 1:
                String no = o.orderNo + "-" + accountType + "-" + c.store.nextId();
                c.store.awaiting.put(no, paid);
                // This order text differs from what Alipay's own server signs for
                // alipay.trade.app.pay: there, out_trade_no, total_amount and subject sit inside a
                // biz_content JSON and the text carries a sign, but here they are plain fields
                // with no sign.
                return "app_id=2019000000000000&method=alipay.trade.app.pay&out_trade_no=" + no
                        + "&total_amount=" + String.format("%.2f", amount / 100.0) + "&subject=" + subject
                        + "&notify_url=" + WalletRoutes.encode(WalletRoutes.HOST + "/pay/alipayNotify");
            case 2:
                JsonObject w = new JsonObject();
                w.addProperty("appid", "wx0000000000000000");
                w.addProperty("partnerid", "1900000109");
                w.addProperty("prepayid", "wx" + o.orderNo + accountType);
                w.addProperty("package", "Sign=WXPay");
                w.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // WeChat Pay signs an app payment over all its fields sorted by name, but this
                // stub's sign covers only prepayid, noncestr and the salt.
                w.addProperty("sign", Call.md5(w.get("prepayid").getAsString() + w.get("noncestr").getAsString() + Call.KEY));
                return w.toString();
            default:
                throw new FakeServer.Fail("不支持的支付方式");
        }
    }

    /** One page (page_index from 1, page_size) of the customer's orders that pass, newest first. */
    private static List<Order> page(Call c, Predicate<Order> which) throws FakeServer.Fail {
        Store.Customer cu = c.customer();
        c.sign(cu.customerId);
        List<Order> all = new ArrayList<>();
        for (Order o : c.store.orders) if (o.customerId == cu.customerId && !o.deleted && which.test(o)) all.add(0, o);
        return c.page(all);
    }
}
