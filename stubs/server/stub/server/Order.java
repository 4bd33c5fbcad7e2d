package stub.server;

import java.util.ArrayList;
import java.util.List;

/**
 * An order as the server stand-in keeps it; its field names are the keys the app reads
 * (OrderDetailBean, MyOrderBean, OldOrderInfoBean). Money in fen, times in ms; transient fields
 * stay on the server.
 */
public class Order {
    public int id;
    public int customerId;
    public String orderNo;
    /** 0 直发, 1 顺路, 2 预约直发, 3 返程车. */
    public int truckMode;
    public boolean isReserve;
    public boolean isSameCity;
    public boolean isCarriageForward;
    /** 1 斜板车, 2 落地板, 3 5吨板, 4 厢式车. */
    public int platformtruckType;
    /** The customer's view of the order's state: 1 bond due, 2 waiting, 10 accepted, 3 driver at the start, 4 car check, 5 to pay, 6 in transit, 7 arrived, 8 to evaluate, 9 done, 21-24 cancelled (driver, customer, service, timeout). */
    public int customerOrderSource;
    /** The driver's side: 1 going to the start, 4 taking the car's photos, 5 photos sent, 6 driving, 7 arrived, 8 handed over. */
    public int driverOrderSource;
    public int driverId;

    public int customerConsignorId;
    public int customerReceiverId;
    public String consignorAddress;
    public String consignorMobile;
    public String receiverAddress;
    public String receiverMobile;
    public String customerReceiverSpareContactway;
    /** "lng,lat". */
    public String startLongitudeLatitude;
    public String arrivalLongitudeLatitude;
    public String consignorCityId;
    public String receiverCityId;
    public String startCityName;
    public String endCityName;
    public double mileage;

    public int brandId;
    public String brandName;
    public int seriesId;
    public String seriesName;
    public String consignorRemark;

    public int startingPrice;
    public int countingFee;
    public int tip;
    public int waitingFee;
    public int vehicleInspectionPrice;
    public int extraServiceType;
    public int driverAddPrice;
    public int returnCustomerAddPrice;
    public int insuranceFee;
    public int couponFaceValue;
    public int customerCouponId;
    /** startingPrice + countingFee. */
    public int freight;
    /** What the customer pays: every fee above less the coupon. */
    public int amountPaid;
    public int bailAmountB;

    public long createAt;
    /** When the goods are to be picked up (the order time, or the reservation's start) and the reservation's end. */
    public long consignorTimestamp;
    public long consignorEndTimestamp;
    public long payDatetime;
    public long dOrderTakingDatetime;
    public long dArriveStarDatetime;
    public long dArriveDestinationDatetime;
    public long dCheckDatetime;

    public int cancelType;
    public String cancelReason;
    public double driverScore;
    public String driverEvaluate;

    transient boolean bondHeld;
    transient boolean orderPaid;
    transient int damagePaid;
    transient boolean deleted;
    transient Photos photos;
    transient final List<Integer> invitedTrips = new ArrayList<>();
    transient final List<Long> driverCalls = new ArrayList<>();

    /** The driver's pictures of the car (/customer/orderPhotos). */
    public static class Photos {
        public final List<Photo> list = new ArrayList<>();
        public final List<Photo> checkPhotoList = new ArrayList<>();
        public String vinUrl;
        public String vin;
        public String driverRemark;
    }

    public static class Photo {
        public String photoUrl;
        public String photoTitle;

        Photo(String photoUrl, String photoTitle) {
            this.photoUrl = photoUrl;
            this.photoTitle = photoTitle;
        }
    }

    /** Sums the fees into freight and amountPaid. */
    void total() {
        freight = startingPrice + countingFee;
        amountPaid = Math.max(0, freight + tip + waitingFee + vehicleInspectionPrice + driverAddPrice
                + returnCustomerAddPrice + insuranceFee - couponFaceValue);
    }
}
