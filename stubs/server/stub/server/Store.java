package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's data, in memory, seeded with plain data: one customer account (mobile
 * 13900000001, password 123456, a balance of 500 yuan, two coupons, a message), a few cities,
 * drivers, car brands and price rules. Money is in fen, times in ms.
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
        transient double lng, lat;

        City(String name, String code, double lng, double lat) {
            this.name = name;
            this.code = code;
            this.lng = lng;
            this.lat = lat;
        }
    }

    public static class Driver {
        public int id;
        public String name, mobile, plateNumber;
        public int drivingExperience, platformtruckType;
        /** The last position the driver sent; null before any. */
        public Double lng, lat;
    }

    /** A saved consignor (start) or receiver (end) of a customer. */
    public static class Place {
        public int id, customerId;
        public boolean consignor;
        public String name, contactway, address, cityId;
        public double lng, lat;
    }

    public static class Brand {
        public int id;
        public String name, brandLogo = "";
    }

    public static class Series {
        public int id;
        public transient int brandId;
        public String newName;
        /** The truck types that can carry it, "1,2". */
        public String fitPlatformtruckList;
    }

    /** couponType: 0 new customer, 1 cross-city 顺路, 2 same-city 顺路, 3 any, 4 cross-city 直发, 5 same-city 直发, 6 cancel fee. */
    public static class Coupon {
        public int id, customerId, faceValue, couponType, toAmount;
        public long startDatetime, endDatetime;
        public boolean used;
    }

    /** A driver's published return trip (返程车) between two cities. */
    public static class ReturnTrip {
        public int id, driverId, platformtruckType;
        public String startCityId, endCityId;
        public long consignorTimestamp, consignorEndTimestamp;
    }

    /** A driver's raised price for a return-car order. */
    public static class Negotiation {
        public int id, orderId, driverId, negotiatePrice;
        public long createAt;
    }

    /** A change of a customer's balance; accountType indexes the app's titles (1 frozen, 2 income, 3 recharge, 4 out, 5 returned). */
    public static class Movement {
        public int customerId;
        public int accountType;
        public int amount;
        public long createAt;
        public String orderNo;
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
    public final List<Driver> drivers = new ArrayList<>();
    public final List<Place> places = new ArrayList<>();
    public final List<Brand> brands = new ArrayList<>();
    public final List<Series> series = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<ReturnTrip> returnTrips = new ArrayList<>();
    public final List<Negotiation> negotiations = new ArrayList<>();
    /** Price rules by truck type 1-4: starting price (covers the first 10 km) and fee per km beyond. */
    public final int[][] priceRules = {{20000, 600}, {25000, 700}, {30000, 800}, {35000, 900}};
    /** The inspection service's price (/config/inspectionCost). */
    public int inspectionCost = 5000;
    /** The last SMS code sent to each mobile (what the customer reads on the phone). */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** Recharges asked for and not paid yet, by their trade number. */
    public final Map<String, Movement> recharges = new HashMap<>();
    /** Order payments handed to Alipay, by their trade number: what their notification does. */
    public final Map<String, Runnable> awaiting = new HashMap<>();
    private int nextId = 1;

    public Store() {
        Customer c = newCustomer("13900000001");
        c.password = Call.md5("123456" + Call.KEY);
        c.nickName = "张先生";
        c.accountBalance = 50000;
        String[][] seed = {{"杭州市", "330100", "120.155", "30.274"}, {"宁波市", "330200", "121.550", "29.875"},
                {"上海市", "310100", "121.473", "31.230"}, {"苏州市", "320500", "120.585", "31.299"},
                {"南京市", "320100", "118.797", "32.060"}, {"北京市", "110100", "116.407", "39.904"},
                {"广州市", "440100", "113.264", "23.129"}, {"深圳市", "440300", "114.058", "22.543"}};
        for (String[] s : seed) cities.add(new City(s[0], s[1], Double.parseDouble(s[2]), Double.parseDouble(s[3])));
        String[][] drivers = {{"李师傅", "13700000001", "浙A12345", "8", "1"}, {"王师傅", "13700000002", "沪B67890", "5", "2"},
                {"赵师傅", "13700000003", "苏E24680", "12", "4"}};
        for (String[] s : drivers) {
            Driver d = new Driver();
            d.id = nextId();
            d.name = s[0];
            d.mobile = s[1];
            d.plateNumber = s[2];
            d.drivingExperience = Integer.parseInt(s[3]);
            d.platformtruckType = Integer.parseInt(s[4]);
            this.drivers.add(d);
        }
        String[][] cars = {{"奔驰", "C级:1,2,4", "GLE:2,3"}, {"宝马", "3系:1,2,4", "X5:2,3"}, {"大众", "帕萨特:1,2,4", "途昂:2,3"},
                {"丰田", "凯美瑞:1,2,4", "汉兰达:2,3"}, {"特斯拉", "Model 3:1,2,4", "Model X:2,3"}};
        for (String[] s : cars) {
            Brand b = new Brand();
            b.id = nextId();
            b.name = s[0];
            brands.add(b);
            for (int i = 1; i < s.length; i++) {
                Series x = new Series();
                x.id = nextId();
                x.brandId = b.id;
                x.newName = s[0] + s[i].split(":")[0];
                x.fitPlatformtruckList = s[i].split(":")[1];
                series.add(x);
            }
        }
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        int[][] coupons = {{2000, 3, 10000}, {5000, 5, 30000}};
        for (int[] s : coupons) {
            Coupon k = new Coupon();
            k.id = nextId();
            k.customerId = c.customerId;
            k.faceValue = s[0];
            k.couponType = s[1];
            k.toAmount = s[2];
            k.startDatetime = now - day;
            k.endDatetime = now + 30 * day;
            this.coupons.add(k);
        }
        message(c, "欢迎使用", "新用户优惠券已发放到您的账户，下单时可使用。");
    }

    public Order order(int id) throws FakeServer.Fail {
        for (Order o : orders) if (o.id == id) return o;
        throw new FakeServer.Fail("订单不存在");
    }

    public Driver driver(int id) throws FakeServer.Fail {
        for (Driver d : drivers) if (d.id == id) return d;
        throw new FakeServer.Fail("司机不存在");
    }

    /** The seeded city nearest to a point. */
    public City city(double lng, double lat) {
        City best = cities.get(0);
        for (City x : cities) {
            if (Math.hypot(x.lng - lng, x.lat - lat) < Math.hypot(best.lng - lng, best.lat - lat)) best = x;
        }
        return best;
    }

    public City city(String code) {
        for (City x : cities) if (x.code.equals(code)) return x;
        return null;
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

    /** Changes the customer's balance by amount (fen; negative takes money out) and records the movement. */
    public void move(Customer c, int accountType, int amount, String orderNo) {
        Movement m = new Movement();
        m.customerId = c.customerId;
        m.accountType = accountType;
        m.amount = amount;
        m.createAt = System.currentTimeMillis();
        m.orderNo = orderNo;
        movements.add(m);
        c.accountBalance += amount;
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
