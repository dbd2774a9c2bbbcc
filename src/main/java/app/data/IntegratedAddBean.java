/*
 * Holds the outcome of a points award: level, totals, remaining points, the per-rule details and
 * an upload state, with a toString that prints them on one line.
 */
package app.data;

import app.model.ResponseBase;

import java.util.List;

public class IntegratedAddBean extends ResponseBase{
    /**
     * 等级信息
     */
    public int level_id;
    public String level_name;
    /**
     * 总积分
     */
    public String total_integral;
    /**
     * 获得经验
     */
    public String totle_exper;
    /**
     * 剩余积分
     */
    public String remain_integral;
    /**
     * 积分信息
     */
    public List<IntegratedDetail> interal_list;
    /**
     * 1:成功升级，0:没有,-1:失败
     */
    public String event_upload_state;


    @Override
    public String toString() {
        // result, trcode and msg are not declared here, so they come from ResponseBase;
        // interal_list prints through the list's own toString, which calls
        // IntegratedDetail.toString on each entry, or prints null if it was never set.
        return "IntegratedAddBean{" +
                "level_id=" + level_id +
                ", level_name='" + level_name + '\'' +
                ", total_integral='" + total_integral + '\'' +
                ", totle_exper='" + totle_exper + '\'' +
                ", remain_integral='" + remain_integral + '\'' +
                ", interal_list=" + interal_list +
                ", result='" + result + '\'' +
                ", trcode='" + trcode + '\'' +
                ", msg='" + msg + '\'' +
                ", event_upload_state='" + event_upload_state + '\'' +
                '}';
    }
}
