package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The address and choice-list paths of the server stand-in: the customer's saved consignors and
 * receivers, the cities, and the car brands and series.
 */
class AddressRoutes {

    static void register(FakeServer s) {
        s.route("/customer/showConsignor", c -> list(c, "consignor"));
        s.route("/customer/addConsignor", c -> add(c, "consignor"));
        s.route("/customer/showReceiverList", c -> list(c, "receiver"));
        s.route("/customer/addReceivr", c -> add(c, "receiver"));
        s.route("/district/getAllCityList", c -> c.store.cities);
        s.route("/brand/getBrandList", c -> c.store.brands);
        s.route("/series/getSeriesList", c -> {
            List<Store.Series> list = new ArrayList<>();
            for (Store.Series x : c.store.series) if (x.brandId == c.i("brand_id")) list.add(x);
            return list;
        });
    }

    /** Saves a place from {kind}Address, contactway, {kind}Name, {kind}Longitude, {kind}Latitude; its city is the nearest one. Returns its id. */
    private static Object add(Call c, String kind) throws FakeServer.Fail {
        Store.Customer cu = c.customer();
        c.sign(cu.customerId);
        Store.Place p = new Store.Place();
        p.id = c.store.nextId();
        p.customerId = cu.customerId;
        p.consignor = kind.equals("consignor");
        p.address = c.p(kind + "Address");
        p.contactway = c.p("contactway");
        p.name = c.p(kind + "Name");
        p.lng = c.d(kind + "Longitude");
        p.lat = c.d(kind + "Latitude");
        p.cityId = c.store.city(p.lng, p.lat).code;
        c.store.places.add(p);
        return p.id;
    }

    /** The customer's places of that kind, nearest to the given point first when one is sent, paged when asked. */
    private static Object list(Call c, String kind) throws FakeServer.Fail {
        Store.Customer cu = c.customer();
        c.sign(cu.customerId);
        List<Store.Place> places = new ArrayList<>();
        for (Store.Place p : c.store.places) {
            if (p.customerId == cu.customerId && p.consignor == kind.equals("consignor")) places.add(0, p);
        }
        if (c.has(kind + "Longitude")) {
            double lng = c.d(kind + "Longitude"), lat = c.d(kind + "Latitude");
            places.sort(Comparator.comparingDouble(p -> Math.hypot(p.lng - lng, p.lat - lat)));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Place p : c.page(places)) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", p.id);
            row.put(kind + "Address", p.address);
            row.put("contactway", p.contactway);
            row.put(kind + "Name", p.name);
            row.put(kind + "Longitude", p.lng);
            row.put(kind + "Latitude", p.lat);
            row.put("cityId", p.cityId);
            rows.add(row);
        }
        return rows;
    }
}
