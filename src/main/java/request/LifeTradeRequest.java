package request;

/**
 * Trade information sent to the water, electricity and gas pages (sendMessageFromAPP).
 */
public class LifeTradeRequest {
    public String life_type;
    public String userId;
    public String area_code;
    public String mer_code;
    public String bind_mobile;
}
