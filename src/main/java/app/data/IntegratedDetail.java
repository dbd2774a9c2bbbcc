/*
 * Describes one awarded rule, with every amount kept as a String.
 */
package app.data;

public class IntegratedDetail {
    /**
     * 经验数量
     */
    public String reward_exper;

    /**
     * 规则名称
     */
    public String rules_name;
    /**
     * 积分数量
     */
    public String reward_integral;
    /**
     * 类型的 0 算术计算 1 最大次数奖励
     */
    public String type;

    @Override
    public String toString() {
        // Labels its output "IntegratedDetailResp" and prints reward_integral before rules_name,
        // an order that differs from the field order.
        return "IntegratedDetailResp{" +
                "reward_exper='" + reward_exper + '\'' +
                ", reward_integral='" + reward_integral + '\'' +
                ", rules_name='" + rules_name + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
