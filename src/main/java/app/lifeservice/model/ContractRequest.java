/*
 * Plain holder of two public strings, hzhd and trcode, without behavior.
 */
package app.lifeservice.model;

public class ContractRequest {

    public String hzhd;
    public String trcode;
}
