/*
 * Stand-alone holder with the same three fields as ResponseBase, though it does not extend it;
 * toString quotes each value.
 */
package app.model;

public class BaseResponse {

    public String msg;
    public String result;
    public String trcode;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "msg='" + msg + '\'' +
                ", result='" + result + '\'' +
                ", trcode='" + trcode + '\'' +
                '}';
    }
}
