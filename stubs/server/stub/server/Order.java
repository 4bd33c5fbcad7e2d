package stub.server;

/**
 * An order as the server stand-in keeps it; its field names are the keys the app reads.
 */
public class Order {
    public int id;
    public int customerId;
    /** The customer's view of the order's state: 1 bond due, 2 waiting, ... 8 to evaluate, 9 done, 21-24 cancelled. */
    public int customerOrderSource;
}
