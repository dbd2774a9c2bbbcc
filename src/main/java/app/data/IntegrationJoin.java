/*
 * Holds an activity join flag, sign-up count, activity id and points amount, all as Strings.
 */
package app.data;

import app.model.ResponseBase;

public class IntegrationJoin extends ResponseBase {
    /**
     * 参加状态（Y/N）
     */
    public String jion_flag;
    /**
     * 报名人数
     */
    public String num;
    /**
     * 活动编号
     */
    public String spon_id;
    /**
     * 积分数量
     */
    public String integration;


}
