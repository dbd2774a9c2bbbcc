package app.family.model;

/**
 * A love station as OP/OP26 answers it (also cached as JSON per area): its name, the union it belongs to,
 * district, address and map position (text, may be empty).
 */
public class LoveStation {
    public String company;
    public String xjyxtgh;
    public String distric;
    public String address;
    public String latitude;
    public String longitude;

    public String getCompany() {
        return company;
    }

    public String getXjyxtgh() {
        return xjyxtgh;
    }

    public String getDistric() {
        return distric;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
