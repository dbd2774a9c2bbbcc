package app.model;

import java.util.List;

/**
 * FC/FC02's answer: the notices shown before real-name certification, one line each.
 */
public class RealNameNoticeList extends ResponseBase {
    public List<RealNameNotice> list;

    public List<RealNameNotice> getList() {
        return list;
    }

    public static class RealNameNotice {
        public String info;

        public String getInfo() {
            return info;
        }
    }
}
