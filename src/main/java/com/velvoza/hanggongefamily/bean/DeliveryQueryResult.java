package com.velvoza.hanggongefamily.bean;

import java.util.List;

/**
 * Answer of the parcel tracking query: status, message and the tracking entries.
 */
public class DeliveryQueryResult implements java.io.Serializable {
    public String status;
    public String message;
    public List<DeliveryItem> data;

    public static class DeliveryItem implements java.io.Serializable {
        public String time;
        public String context;
        public String location;
    }
}
