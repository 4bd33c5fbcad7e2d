package stub.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Login, SMS codes, password and device paths of the server stand-in.
 */
class AccountRoutes {
    private static final Random random = new Random();

    static void register(FakeServer s) {
        s.route("/customer/login", c -> {
            Store.Customer customer = c.store.byMobile(c.p("mobile"));
            if (customer == null || customer.password == null || !customer.password.equals(c.p("password", ""))) {
                throw new FakeServer.Fail("账号或密码错误");
            }
            return login(customer);
        });
        s.route("/sms/sendSms", c -> {
            String mobile = c.p("mobile");
            if (!mobile.matches("1\\d{10}")) throw new FakeServer.Fail("手机号格式不正确");
            c.store.smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        s.route("/customer/verification", c -> {
            String mobile = c.p("mobile");
            String code = c.store.smsCodes.get(mobile);
            if (code == null || !code.equals(c.p("code"))) throw new FakeServer.Fail("验证码错误");
            c.store.smsCodes.remove(mobile);
            Store.Customer customer = c.store.byMobile(mobile);
            return login(customer != null ? customer : c.store.newCustomer(mobile));
        });
        s.route("/customer/setPassowrd", c -> {
            Store.Customer customer = c.customer();
            c.sign(customer.customerId);
            customer.password = c.p("password");
            return null;
        });
        s.route("/customer/updateCustomerDeviceInfo", c -> {
            Store.Customer customer = c.customer();
            c.sign(customer.customerId);
            customer.registrationId = c.p("registration_id", "");
            return null;
        });
    }

    private static Map<String, Object> login(Store.Customer customer) {
        customer.token = UUID.randomUUID().toString();
        Map<String, Object> data = new HashMap<>();
        data.put("customerId", customer.customerId);
        data.put("mobile", customer.mobile);
        data.put("nickName", customer.nickName);
        data.put("headPhoto", customer.headPhoto);
        data.put("token", customer.token);
        return data;
    }
}
