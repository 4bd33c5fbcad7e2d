package stub.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The server stand-in's data, in memory, seeded with plain data: one customer account (mobile
 * 13900000001, password 123456, a balance of 500 yuan, three coupons and a message) and a few
 * cities. Money is in fen, times in ms.
 */
public class Store {

    public static class Customer {
        public int customerId;
        public String mobile;
        /** md5(password + salt), as the app sends it. */
        public String password;
        public String nickName;
        public String headPhoto = "";
        public String token;
        public String registrationId;
        public int accountBalance;
    }

    public static class City {
        public String name;
        public String code;

        City(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }

    /** One change of a customer's balance; accountType as the app's AppConfig.titles: 1 已冻结 (a bond
     * taken), 2 收入, 3 充值, 4 提现, 5 已退回 (a bond given back). amount is signed (+ in, - out). */
    public static class Movement {
        public int customerId;
        public int accountType;
        public int amount;
        public String orderNo;
        public long createAt = System.currentTimeMillis();

        Movement(int customerId, int accountType, int amount, String orderNo) {
            this.customerId = customerId;
            this.accountType = accountType;
            this.amount = amount;
            this.orderNo = orderNo;
        }
    }

    /** A coupon the customer holds (couponType 0..6 as CouponListAdapter; toAmount: least order price). */
    public static class Coupon {
        public int id;
        public int customerId;
        public int faceValue;
        public int couponType;
        public int toAmount;
        public long startDatetime;
        public long endDatetime;
        public boolean used;
    }

    public static class Message {
        public int customerId;
        public String messageTitle;
        public String messageContent;
        public long createAt = System.currentTimeMillis();
    }

    public final List<Customer> customers = new ArrayList<>();
    public final List<Movement> movements = new ArrayList<>();
    public final List<City> cities = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** The last SMS code sent to each mobile (what the customer reads on the phone). */
    public final java.util.Map<String, String> smsCodes = new java.util.HashMap<>();
    public final List<Movement> movements = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** Recharges asked for and not paid yet, by their trade number. */
    public final java.util.Map<String, Movement> recharges = new java.util.HashMap<>();
    private int nextId = 1;

    public Store() {
        Customer c = newCustomer("13900000001");
        c.password = Call.md5("123456" + Call.KEY);
        c.nickName = "张先生";
        c.accountBalance = 50000;
        String[][] seed = {{"杭州市", "330100"}, {"宁波市", "330200"}, {"上海市", "310100"}, {"苏州市", "320500"},
                {"南京市", "320100"}, {"北京市", "110100"}, {"广州市", "440100"}, {"深圳市", "440300"}};
        for (String[] s : seed) cities.add(new City(s[0], s[1]));
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        int[][] couponSeed = {{1000, 3, 0}, {2000, 5, 20000}, {500, 1, 10000}};
        for (int[] s : couponSeed) {
            Coupon coupon = new Coupon();
            coupon.id = nextId();
            coupon.customerId = c.customerId;
            coupon.faceValue = s[0];
            coupon.couponType = s[1];
            coupon.toAmount = s[2];
            coupon.startDatetime = now - day;
            coupon.endDatetime = now + 30 * day;
            coupons.add(coupon);
        }
        message(c, "欢迎使用", "新用户优惠券已发放到您的账户，下单时可使用。");
    }

    public int nextId() {
        return nextId++;
    }

    public Customer newCustomer(String mobile) {
        Customer c = new Customer();
        c.customerId = nextId();
        c.mobile = mobile;
        c.nickName = mobile;
        customers.add(c);
        return c;
    }

    /** Changes the customer's balance by amount (fen, signed) and records the movement. */
    public void move(Customer customer, int accountType, int amount, String orderNo) {
        customer.accountBalance += amount;
        movements.add(new Movement(customer.customerId, accountType, amount, orderNo));
    }

    public void message(Customer customer, String title, String content) {
        Message m = new Message();
        m.customerId = customer.customerId;
        m.messageTitle = title;
        m.messageContent = content;
        messages.add(m);
    }

    public Customer byMobile(String mobile) {
        for (Customer c : customers) if (c.mobile.equals(mobile)) return c;
        return null;
    }
}
