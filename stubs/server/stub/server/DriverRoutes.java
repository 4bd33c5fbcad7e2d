package stub.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The paths that answer with what the drivers put in: drivers' return trips matched to a 返程车
 * order and the invitations, drivers' raised prices and accepting one, and a driver's last
 * position (the position service on :8026, same envelope).
 */
class DriverRoutes {
    private static final long DAY = 24 * 3600 * 1000L;

    static void register(FakeServer s) {
        s.route("/ReturnTheCarPathAlikeController/insertOrderNegotiate", c -> {
            Order o = OrderRoutes.own(c, "order_id");
            String starts = c.p("start_city_id_1", ""), ends = c.p("end_city_id_1", "");
            List<String> from = Arrays.asList((starts.isEmpty() ? o.consignorCityId : starts).split(","));
            List<String> to = Arrays.asList((ends.isEmpty() ? o.receiverCityId : ends).split(","));
            // consign_end_datetime: 0 any time, 1 today, 2 tomorrow, 3 the day after, 4 within a week.
            int when = c.i("consign_end_datetime");
            long now = System.currentTimeMillis(), today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            long after = when >= 1 && when <= 3 ? today + (when - 1) * DAY : 0, before = when == 0 ? Long.MAX_VALUE : today + (when == 4 ? 7 : when) * DAY;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.ReturnTrip t : c.store.returnTrips) {
                if (!from.contains(t.startCityId) || !to.contains(t.endCityId) || t.consignorEndTimestamp < now
                        || t.consignorTimestamp < after || t.consignorTimestamp >= before) continue;
                Map<String, Object> row = new HashMap<>();
                row.put("id", t.id);
                row.put("driverId", t.driverId);
                row.put("isInvite", o.invitedTrips.contains(t.id));
                row.put("consignorTimestamp", t.consignorTimestamp);
                row.put("consignorEndTimestamp", t.consignorEndTimestamp);
                // The list shows these two as the trip's ends, so they carry the cities' names.
                row.put("startCityId", c.store.city(t.startCityId).name);
                row.put("endCityId", c.store.city(t.endCityId).name);
                row.put("platformtruckType", t.platformtruckType);
                rows.add(row);
            }
            Set<Integer> quoted = new HashSet<>();
            for (Store.Negotiation n : c.store.negotiations) if (n.orderId == o.id) quoted.add(n.driverId);
            Map<String, Object> order = new HashMap<>();
            order.put("fee", o.amountPaid);
            order.put("startCityName", o.startCityName);
            order.put("endCityName", o.endCityName);
            order.put("orderNo", o.orderNo);
            order.put("consignorTimestamp", o.consignorTimestamp);
            order.put("consignorEndTimestamp", o.consignorEndTimestamp);
            Map<String, Object> data = new HashMap<>();
            data.put("matchingPathList", c.page(rows));
            data.put("driversize", quoted.size());
            data.put("orderDetails", order);
            return data;
        });
        s.route("/ReturnTheCarPathAlikeController/driverInvite", c -> {
            Order o = OrderRoutes.own(c, "order_id");
            for (Store.ReturnTrip t : c.store.returnTrips) {
                if (t.id == c.i("bytheway_set_id") && t.driverId == c.i("driver_id")) {
                    if (!o.invitedTrips.contains(t.id)) o.invitedTrips.add(t.id);
                    return null;
                }
            }
            throw new FakeServer.Fail("司机的返程路线已取消");
        });
        s.route("/orderNegotiatePriceReadOnlyContrller/getOrderNegotiate", c -> {
            Order o = OrderRoutes.own(c, "order_id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Negotiation n : c.store.negotiations) {
                if (n.orderId != o.id) continue;
                Store.Driver d = c.store.driver(n.driverId);
                Map<String, Object> row = new HashMap<>();
                row.put("id", n.id);
                row.put("startCity", o.startCityName);
                row.put("endCity", o.endCityName);
                row.put("negotiatePrice", n.negotiatePrice);
                row.put("totalPrices", o.amountPaid + n.negotiatePrice);
                row.put("diver_nickname", d.name);
                row.put("driving_experience", d.drivingExperience);
                row.put("plate_number", d.plateNumber);
                row.put("plate_type", d.platformtruckType);
                row.put("time", new SimpleDateFormat("MM-dd HH:mm").format(new Date(n.createAt)));
                rows.add(row);
            }
            return rows;
        });
        s.route("/OrderNegotiatePriceContrller/updateOrderNegotiate", c -> {
            if (c.customer().customerId != c.i("customer_id")) throw new FakeServer.Fail("订单不存在");
            Order o = OrderRoutes.own(c, "Order_id");
            for (Store.Negotiation n : c.store.negotiations) {
                if (n.id == c.i("id") && n.orderId == o.id) {
                    o.driverAddPrice = n.negotiatePrice;
                    o.total();
                    Drivers.take(o, c.store.driver(n.driverId));
                    return null;
                }
            }
            throw new FakeServer.Fail("报价不存在");
        });
        s.route("/driverposition/selectDriverPositionById", c -> {
            Store.Driver d = c.store.driver(c.i("driverId"));
            Map<String, Object> data = new HashMap<>();
            if (d.lng == null) return data;
            Map<String, Object> point = new HashMap<>();
            point.put("type", "Point");
            point.put("coordinates", Arrays.asList(d.lng, d.lat));
            data.put("id", String.valueOf(d.id));
            data.put("location", point);
            return data;
        });
    }

    /** Adds the driver's card to an order's detail: name, phone, plate, experience, orders served and mean score. */
    static void driverInfo(Store store, Store.Driver d, JsonObject data) {
        int served = 0, scored = 0;
        double sum = 0;
        for (Order o : store.orders) {
            if (o.driverId != d.id) continue;
            if (o.customerOrderSource == 8 || o.customerOrderSource == 9) served++;
            if (o.customerOrderSource == 9) {
                scored++;
                sum += o.driverScore;
            }
        }
        data.addProperty("driverName", d.name);
        data.addProperty("driverMobile", d.mobile);
        data.addProperty("driverPlateNumber", d.plateNumber);
        data.addProperty("drivingExperience", d.drivingExperience);
        data.addProperty("serviceTimes", served);
        data.addProperty("score", String.format("%.1f", scored == 0 ? 5.0 : sum / scored));
    }
}
