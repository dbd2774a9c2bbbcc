/*
 * One points record: id, points earned, rule name and creation date as text.
 */
package app.data;

public class RewardRecord {
    /**
     * 	记录id
     */
    public String id;
    /**
     * 获得积分
     */
    public long reward_integral;

    /**
     * 规则名称
     */
    public String rules_name;
    /**
     * 创建时间
     */
    public String create_date;
}
