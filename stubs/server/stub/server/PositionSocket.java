package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the socket service that pushes a driver's live position to the customer app (its
 * service.NettyService). It listens on 127.0.0.1 and puts its address into the settings the app
 * reads, costomer.socket.host and costomer.socket.port. One JSON object a line: the app logs in
 * with {id:"C"+customerId, mobile, name, terminalType, sign = md5(mobile + name + salt)} and is
 * answered {"cmd":"login","code":200 or 401,"msg"}; after that each position a driver of one of
 * its open orders sends comes as {"cmd":"location","driverId","longitude","latitude"}.
 */
class PositionSocket {
    private final Store store;
    private final Map<Integer, PrintWriter> online = new ConcurrentHashMap<>();
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    PositionSocket(Store store) {
        this.store = store;
    }

    void start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("costomer.socket.host", "127.0.0.1");
        System.setProperty("costomer.socket.port", String.valueOf(server.getLocalPort()));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    sockets.add(socket);
                    Thread serve = new Thread(() -> serve(socket), "position-socket-client");
                    serve.setDaemon(true);
                    serve.start();
                }
            } catch (IOException closed) {
                // stopped
            }
        }, "position-socket");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            if (server != null) server.close();
            for (Socket socket : sockets) socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Sends a message to the customer's app if it is logged in. */
    void push(int customerId, JsonObject message) {
        PrintWriter out = online.get(customerId);
        if (out == null) return;
        synchronized (out) {
            out.println(message);
        }
    }

    private void serve(Socket socket) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true)) {
            for (String line; (line = in.readLine()) != null; ) {
                Store.Customer customer = login(new Gson().fromJson(line, JsonObject.class));
                JsonObject answer = new JsonObject();
                answer.addProperty("cmd", "login");
                answer.addProperty("code", customer != null ? 200 : 401);
                answer.addProperty("msg", customer != null ? "登录成功" : "登录失败");
                synchronized (out) {
                    out.println(answer);
                }
                if (customer != null) online.put(customer.customerId, out);
            }
            online.values().remove(out);
        } catch (IOException | RuntimeException gone) {
            // the app went away
        }
    }

    /** The customer the login names, when its mobile and sign (a standard MD5 of the UTF-8 text) hold. */
    private Store.Customer login(JsonObject login) {
        String id = login.get("id").getAsString(), mobile = login.get("mobile").getAsString();
        String sign = md5(mobile + login.get("name").getAsString() + Call.KEY);
        synchronized (store) {
            for (Store.Customer c : store.customers) {
                if (id.equals("C" + c.customerId) && mobile.equals(c.mobile) && sign.equals(login.get("sign").getAsString())) return c;
            }
        }
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xFF));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
