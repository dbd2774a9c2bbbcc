/*
 * Plain holder of a public id and trcode, without behavior or checks.
 */
package app.lifeservice.model;

public class DetailRequest {
    public String id;
    public String trcode;
}
