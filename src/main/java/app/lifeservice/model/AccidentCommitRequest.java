/*
 * Serializable request that carries plain string fields and lists of strings for one commit, with
 * no checks or behavior of its own. Callers set the public fields directly, and toString joins
 * most of them into a single readable line.
 */
package app.lifeservice.model;

import java.io.Serializable;
import java.util.List;

public class AccidentCommitRequest implements Serializable {

    public String trcode;
    public List<String> phyz;
    public String xm;
    public String sfzh;
    public String ywshdd;
    public String sjhm;
    public String ywshjg;
    public String bzjlx;
    public String ywshsj;
    public String hyzh;
    public String yh;
    public String yhmc;
    public String zhmc;
    public String zh;
    public List<String> psfzh;
    public List<String> pyhk;
    public List<String> pyyf;
    public List<String> pgszm;
    public List<String> pqszm;
    public List<String> pcyxj;
    public String ywshId;
    public List<String> pswzm;
    public List<String> phjzm;
    public List<String> pjcss;
    public List<String> pxczp;
    public List<String> pfczm;


    @Override
    public String toString() {
        return "AccidentCommitReq{" +
                "trcode='" + trcode + '\'' +
                ", xm='" + xm + '\'' +
                ", sfzh='" + sfzh + '\'' +
                ", sjhm='" + sjhm + '\'' +
                ", bzjlx='" + bzjlx + '\'' +
                ", hyzh='" + hyzh + '\'' +
                ", yh='" + yh + '\'' +
                ", yhmc='" + yhmc + '\'' +
                ", zhmc='" + zhmc + '\'' +
                ", zh='" + zh + '\'' +
                ", ywshjg='" + ywshjg + '\'' +
                ", phyz=" + phyz +
                ", psfzh=" + psfzh +
                ", pyhk=" + pyhk +
                ", pyyf=" + pyyf +
                ", pgszm=" + pgszm +
                ", pqszm=" + pqszm +
                ", pcyxj=" + pcyxj +
                ", pswzm=" + pswzm +
                ", phjzm=" + phjzm +
                ", pjcss=" + pjcss +
                ", pxczp=" + pxczp +
                ", pfczm=" + pfczm +
                '}';
    }
}
