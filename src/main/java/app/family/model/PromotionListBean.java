/*
 * Response wrapping a list of PromotionBean entries; it is Serializable so the list and its
 * promotions can be serialized together.
 */
package app.family.model;

import app.model.ResponseBase;

import java.io.Serializable;
import java.util.List;

/**
 * @describe:活动弹窗
 */
public class PromotionListBean extends ResponseBase implements Serializable {

List<PromotionBean> list;

    public List<PromotionBean> getList() {
        return list;
    }

    public void setList(List<PromotionBean> list) {
        this.list = list;
    }
}
