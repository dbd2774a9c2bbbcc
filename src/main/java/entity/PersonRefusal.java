/*
 * Pairs a persion string with a long refuse value; they start as null and 0 until set.
 */
package entity;

public class PersonRefusal {
    String persion;
    long refuse;

    public String getPersion() {
        return persion;
    }

    public long getRefuse() {
        return refuse;
    }

    public void setPersion(String persion) {
        this.persion = persion;
    }

    public void setRefuse(long refuse) {
        this.refuse = refuse;
    }
}
