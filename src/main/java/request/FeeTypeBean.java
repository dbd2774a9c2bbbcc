package request;

/**
 * The order a bill-payment page hands to the app (forJs.requestsendOrderInfo), kept while the
 * payment app runs and given back to the page with the trade result (getTradeResult).
 */
public class FeeTypeBean {
    /** Page kind: 0 phone, 1 data, 2 water, 3 electricity, 4 gas. */
    public int type;
    public String order_id;
    public String amount;
    public String account;
    public String pay_channel;
    public String channel;
    /** "1" paid, "0" not paid. */
    public String traderState;
}
