/*
 * Holds one page of the user's service records with its page numbers and h5url; the fields are
 * public, filled from the answer, and the getters return them unchanged.
 */
package bean;

import java.io.Serializable;
import java.util.List;

import app.model.ResponseBase;

/**
 * One page of the user's service applications (legacy trcode XC01), and the H5 address their
 * detail and rating pages live under.
 */
public class ServiceRecordResponse extends ResponseBase implements Serializable {
    public String h5url;
    /**
     * currPage and totalPage are the page numbers the server reports; unset ints stay 0.
     */
    public int currPage;
    public int totalPage;
    public List<ServiceRecord> list;

    public String getH5url() {
        return h5url;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ServiceRecord> getList() {
        return list;
    }

    /**
     * One record. Every value, including applyTime and amt, is kept as the text the server sent,
     * so any date or amount formatting is left to the reader.
     */
    public static class ServiceRecord implements Serializable {
        public String id;
        public String subId;
        public String servType;
        public String servName;
        public String applyType;
        public String auditState;
        public String applyTime;
        public String amt;
        public String tel;

        public String getId() {
            return id;
        }

        public String getSubId() {
            return subId;
        }

        public String getServType() {
            return servType;
        }

        public String getServName() {
            return servName;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getAuditState() {
            return auditState;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getAmt() {
            return amt;
        }

        public String getTel() {
            return tel;
        }
    }
}
