package stub.server;

import com.google.gson.JsonObject;

/**
 * The drivers' side of the server stand-in (the driver app, which is not here): plain methods a
 * test or a try calls to do what a driver does to an order. The customer's app never calls them;
 * it sees their effects in what the server answers and pushes. Each throws Fail when the order is
 * not in the state the step needs.
 */
public class Drivers {
    private final FakeServer server;

    Drivers(FakeServer server) {
        this.server = server;
    }

    /** The driver takes a waiting order: state 10. */
    public void accept(int orderId, int driverId) throws FakeServer.Fail {
        synchronized (server.store) {
            take(server.store.order(orderId), server.store.driver(driverId));
        }
    }

    /** The driver is at the start and photographs the car: state 3. */
    public void reachStart(int orderId) throws FakeServer.Fail {
        synchronized (server.store) {
            Order o = at(orderId, 10);
            o.customerOrderSource = 3;
            o.driverOrderSource = 4;
            o.dArriveStarDatetime = System.currentTimeMillis();
        }
    }

    /** The driver sends the car's photos (and the inspection's, when the order has the service) for the customer to check: state 4. */
    public void sendPhotos(int orderId, String vin, String remark) throws FakeServer.Fail {
        synchronized (server.store) {
            Order o = at(orderId, 3);
            String url = "http://203.0.113.10:8083/upload/img/" + o.orderNo + "-";
            Order.Photos p = new Order.Photos();
            String[] titles = {"车头", "车尾", "左侧", "右侧"};
            for (int i = 0; i < titles.length; i++) p.list.add(new Order.Photo(url + i + ".jpg", titles[i]));
            if (o.extraServiceType == 1) p.checkPhotoList.add(new Order.Photo(url + "check.jpg", "查验单"));
            p.vinUrl = url + "vin.jpg";
            p.vin = vin;
            p.driverRemark = remark;
            o.photos = p;
            o.customerOrderSource = 4;
            o.driverOrderSource = 5;
        }
    }

    /** The driver sets off with a carriage-forward order the customer confirmed (state 5): state 6. Paid orders are already at 6. */
    public void depart(int orderId) throws FakeServer.Fail {
        synchronized (server.store) {
            Order o = at(orderId, 5);
            if (!o.isCarriageForward) throw new FakeServer.Fail("订单未支付");
            o.customerOrderSource = 6;
            o.driverOrderSource = 6;
        }
    }

    /** The driver is at the destination: state 7. */
    public void arrive(int orderId) throws FakeServer.Fail {
        synchronized (server.store) {
            Order o = at(orderId, 6);
            o.customerOrderSource = 7;
            o.driverOrderSource = 7;
            o.dArriveDestinationDatetime = System.currentTimeMillis();
        }
    }

    /** The driver hands the car over: state 8 (to evaluate); a bond still held goes back. */
    public void handOver(int orderId) throws FakeServer.Fail {
        synchronized (server.store) {
            Order o = at(orderId, 7);
            o.customerOrderSource = 8;
            o.driverOrderSource = 8;
            o.dCheckDatetime = System.currentTimeMillis();
            OrderRoutes.returnBond(server.store, o);
        }
    }

    /** Customer service cancels the order: state 23; a bond held goes back. */
    public void cancel(int orderId) throws FakeServer.Fail {
        synchronized (server.store) {
            OrderRoutes.cancel(server.store, server.store.order(orderId), 3, "客服取消");
        }
    }

    /** The driver's phone sends its position: kept for /driverposition, and pushed to the customers of the driver's open orders. */
    public void move(int driverId, double lng, double lat) throws FakeServer.Fail {
        synchronized (server.store) {
            Store.Driver d = server.store.driver(driverId);
            d.lng = lng;
            d.lat = lat;
            JsonObject at = new JsonObject();
            at.addProperty("cmd", "location");
            at.addProperty("driverId", driverId);
            at.addProperty("longitude", lng);
            at.addProperty("latitude", lat);
            for (Order o : server.store.orders) {
                if (o.driverId == driverId && o.customerOrderSource != 2 && OrderRoutes.unfinished(o)) server.socket.push(o.customerId, at);
            }
        }
    }

    /** The driver publishes a return trip along the order's cities, for a day from the order's time; returns its id. */
    public int publishReturnTrip(int driverId, int orderId) throws FakeServer.Fail {
        synchronized (server.store) {
            Order o = server.store.order(orderId);
            Store.ReturnTrip t = new Store.ReturnTrip();
            t.id = server.store.nextId();
            t.driverId = server.store.driver(driverId).id;
            t.platformtruckType = server.store.driver(driverId).platformtruckType;
            t.startCityId = o.consignorCityId;
            t.endCityId = o.receiverCityId;
            t.consignorTimestamp = Math.max(System.currentTimeMillis(), o.consignorTimestamp);
            t.consignorEndTimestamp = t.consignorTimestamp + 24 * 3600 * 1000L;
            server.store.returnTrips.add(t);
            return t.id;
        }
    }

    /** The driver offers to carry a waiting order for addPrice (fen) more; returns the quote's id. */
    public int quote(int orderId, int driverId, int addPrice) throws FakeServer.Fail {
        synchronized (server.store) {
            Order o = at(orderId, 2);
            Store.Negotiation n = new Store.Negotiation();
            n.id = server.store.nextId();
            n.orderId = o.id;
            n.driverId = server.store.driver(driverId).id;
            n.negotiatePrice = addPrice;
            n.createAt = System.currentTimeMillis();
            server.store.negotiations.add(n);
            return n.id;
        }
    }

    /** Gives a waiting order to the driver: state 10. */
    static void take(Order o, Store.Driver d) throws FakeServer.Fail {
        if (o.customerOrderSource != 2) throw new FakeServer.Fail("订单已被接单或已取消");
        o.driverId = d.id;
        o.customerOrderSource = 10;
        o.driverOrderSource = 1;
        o.dOrderTakingDatetime = System.currentTimeMillis();
    }

    private Order at(int orderId, int state) throws FakeServer.Fail {
        Order o = server.store.order(orderId);
        if (o.customerOrderSource != state) throw new FakeServer.Fail("订单状态为 " + o.customerOrderSource);
        return o;
    }
}
