/*
 * Registers the wallet routes on the FakeServer, and each route reads or changes the shared Store.
 * The account summary, movement lists and message list are filtered to the signed-in customer and
 * returned newest first. A recharge is only kept in store.recharges until a notify call reports
 * success; it is then credited as a type 3 movement, at most once, since its trade number is
 * removed first.
 */
package stub.server;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Wallet paths of the server stand-in: the account and its movements, recharges (credited when
 * the payment platform's stand-in posts its notification to the notify_url given with the order),
 * coupons and messages.
 */
class WalletRoutes {
    static final String HOST = "http://203.0.113.10:8083";

    static void register(FakeServer s) {
        s.route("/customeraccount/showCustomerAccountInfo", c -> {
            Store.Customer customer = signed(c);
            int spend = 0, bond = 0;
            for (Store.Movement m : c.store.movements) {
                if (m.customerId != customer.customerId) continue;
                if (m.amount < 0) spend -= m.amount;
                if (m.accountType == 1 || m.accountType == 5) bond -= m.amount;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("accountBalance", customer.accountBalance);
            data.put("spendAmount", spend);
            data.put("freezingAmount", bond);
            return data;
        });
        s.route("/customeraccount/getCustomerAccountList", c -> {
            int id = signed(c).customerId;
            return page(c, newest(c.store.movements, m -> m.customerId == id));
        });
        s.route("/customeraccount/showDetailList", c -> {
            int id = signed(c).customerId;
            return page(c, newest(c.store.movements, m -> m.customerId == id && m.amount < 0));
        });
        s.route("/customeraccount/showFreeDetailList", c -> {
            int id = signed(c).customerId;
            List<Store.Movement> list = new ArrayList<>();
            for (Store.Movement m : newest(c.store.movements, m -> m.customerId == id && (m.accountType == 1 || m.accountType == 5))) {
                // the bond list's own states: 1 已冻结, 2 已退回
                Store.Movement row = new Store.Movement();
                row.accountType = m.accountType == 1 ? 1 : 2;
                row.amount = Math.abs(m.amount);
                row.orderNo = m.orderNo;
                row.createAt = m.createAt;
                list.add(row);
            }
            return page(c, list);
        });
        s.route("/pay/customerRecharge", c -> {
            Store.Customer customer = c.customer();
            c.checkMd5("md5Amount", c.p("amount"));
            int amount = c.i("amount");
            if (amount <= 0) throw new FakeServer.Fail("充值金额不正确");
            return "out_trade_no=" + recharge(c.store, customer, amount) + "&total_amount=" + String.format("%.2f", amount / 100.0)
                    + "&notify_url=" + encode(HOST + "/pay/alipayNotify");
        });
        s.route("/pay/alipayNotify", c -> {
            Runnable order = c.store.awaiting.remove(c.p("out_trade_no"));
            if (!c.p("trade_status").equals("TRADE_SUCCESS")) return null;
            if (order != null) order.run();
            else paid(c.store, c.p("out_trade_no"));
            return null;
        });
        s.route("/lianlianpay/test", c -> {
            Store.Customer customer = c.customer();
            int amount = (int) Math.round(c.d("money_order") * 100);
            if (amount <= 0) throw new FakeServer.Fail("充值金额不正确");
            Map<String, String> order = new HashMap<>();
            order.put("no_order", recharge(c.store, customer, amount));
            order.put("money_order", c.p("money_order"));
            order.put("name_goods", "余额充值");
            order.put("notify_url", HOST + "/lianlianpay/notify");
            order.put("user_id", String.valueOf(customer.customerId));
            order.put("acct_name", c.p("acct_name"));
            order.put("id_no", c.p("id_no"));
            order.put("card_no", c.p("card_no"));
            return order;
        });
        s.route("/lianlianpay/notify", c -> {
            if (c.p("result_pay").equals("SUCCESS")) paid(c.store, c.p("no_order"));
            return null;
        });
        s.route("/customer/findCouponList", c -> {
            int id = signed(c).customerId;
            Order order = c.has("orderId") ? c.store.order(c.i("orderId")) : null;
            return newest(c.store.coupons, coupon -> coupon.customerId == id && !coupon.used
                    && (order == null || OrderRoutes.usable(c.store, coupon, order)));
        });
        s.route("/customermessage/getMessageList", c -> {
            int id = signed(c).customerId;
            return page(c, newest(c.store.messages, m -> m.customerId == id));
        });
    }

    private static Store.Customer signed(Call c) throws FakeServer.Fail {
        Store.Customer customer = c.customer();
        c.sign(customer.customerId);
        return customer;
    }

    /** A pending recharge's trade number. */
    private static String recharge(Store store, Store.Customer customer, int amount) {
        String no = "R" + store.nextId();
        Store.Movement r = new Store.Movement();
        r.customerId = customer.customerId;
        r.amount = amount;
        store.recharges.put(no, r);
        return no;
    }

    /** The platform says the trade is paid: the recharge is credited once. */
    private static void paid(Store store, String no) {
        Store.Movement r = store.recharges.remove(no);
        if (r == null) return;
        for (Store.Customer customer : store.customers) {
            if (customer.customerId == r.customerId) store.move(customer, 3, r.amount, no);
        }
    }

    private static <T> List<T> newest(List<T> all, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        for (T t : all) if (keep.test(t)) list.add(0, t);
        return list;
    }

    /** {total, list}: the page asked for (page_index from 1, page_size), or all without them. */
    private static Map<String, Object> page(Call c, List<?> all) throws FakeServer.Fail {
        Map<String, Object> data = new HashMap<>();
        data.put("total", all.size());
        data.put("list", c.page(all));
        return data;
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
