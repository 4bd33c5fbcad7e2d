package stub.server;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One request to the server stand-in: its form parameters, the login it carries, and the sign
 * check the app's requests pass (md5 of a value and the shared salt, hashed as the app does).
 */
public class Call {
    /** The app's signing salt (AppConfig.MD5_Key). */
    public static final String KEY = "costomer-sign-2019";

    public final FakeServer server;
    public final Store store;
    private final Map<String, String> params;
    private final String token;

    Call(FakeServer server, Map<String, String> params, String token) {
        this.server = server;
        this.store = server.store;
        this.params = params;
        this.token = token;
    }

    public boolean has(String name) {
        return params.containsKey(name) && !params.get(name).isEmpty();
    }

    public String p(String name) throws FakeServer.Fail {
        String value = params.get(name);
        if (value == null) throw new FakeServer.Fail("缺少参数 " + name);
        return value;
    }

    public String p(String name, String otherwise) {
        return params.containsKey(name) ? params.get(name) : otherwise;
    }

    public int i(String name) throws FakeServer.Fail {
        return Integer.parseInt(p(name).trim());
    }

    public double d(String name) throws FakeServer.Fail {
        return Double.parseDouble(p(name).trim());
    }

    public long l(String name) throws FakeServer.Fail {
        return Long.parseLong(p(name).trim());
    }

    /** The page asked for (page_index from 1, page_size) of all, or all without them. */
    public <T> List<T> page(List<T> all) throws FakeServer.Fail {
        int size = has("page_size") ? i("page_size") : all.size();
        int from = has("page_index") ? Math.min((i("page_index") - 1) * size, all.size()) : 0;
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** The logged-in customer whose token came with the request; none (or an unknown one) is 10000. */
    public Store.Customer customer() throws FakeServer.Fail {
        for (Store.Customer c : store.customers) {
            if (c.token != null && c.token.equals(token)) return c;
        }
        throw new FakeServer.Fail("10000", "登录已过期，请重新登录");
    }

    /** Checks the "sign" parameter against the given value. */
    public void sign(Object value) throws FakeServer.Fail {
        checkMd5("sign", value);
    }

    /** Checks that parameter name holds md5(value + salt). */
    public void checkMd5(String name, Object value) throws FakeServer.Fail {
        if (!md5(value + KEY).equals(p(name))) throw new FakeServer.Fail("签名错误");
    }

    /** MD5 as the app computes it: each char taken as one byte, lower-case hex. */
    public static String md5(String text) {
        try {
            char[] chars = text.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) bytes[i] = (byte) chars[i];
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b & 0xFF));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
