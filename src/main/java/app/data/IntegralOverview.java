/*
 * Holds a points summary and its reward rules; each RewardRule turns its int type code into a
 * display label through getNum.
 */
package app.data;

import app.model.ResponseBase;

import java.util.List;

public class IntegralOverview extends ResponseBase {
    /**
     * 等级名称
     */
    public String level_name;
    /**
     * 总经验值
     */
    public String totle_exper;
    /**
     * 剩余积分
     */
    public String remain_integral;
    /**
     * 姓名
     */
    public String name;
    /**
     * 图片
     */
    public String pic_url;

    public List<RewardRule> list;

    /**
     * Non-static inner class, so a RewardRule can only be created with an enclosing
     * IntegralOverview instance.
     */
    public class RewardRule {
        /**
         * 规则编号
         */
        public String id;
        /**
         * 规则名称
         */
        public String rules_name;
        /**
         * 经验
         */
        public long reward_exper;
        /**
         * 积分
         */
        public long reward_integral;
        /**
         * 积分规则类型 -3 暂停积分 -2 持续积分 -1 一次性积分 0 每天最大次数为无限 1每天最大次数为1
         */
        public int num;

        // 对说明进行转换
        public String getNum() {
            // Codes -3 to 0 get fixed labels; any other value is shown as a daily limit, for
            // example num 3 gives "3次/天".
            switch (num) {
                case -3:
                    return "暂停积分";
                case -2:
                    return "持续登录得积分";
                case -1:
                    return "一次性得分";
                case 0:
                    return "不限";
                default:
                    return String.valueOf(num) + "次/天";
            }
        }
    }
}
