package request;

/**
 * Trade information sent to the phone and data top-up pages (sendMessageFromAPP1).
 */
public class TradeRequest {
    public String tr_type;
    public String userId;
    public String area_code;
    public String mer_code;
    public String bind_mobile;
}
