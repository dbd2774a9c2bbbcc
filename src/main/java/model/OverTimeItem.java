package model;

/**
 * One overtime row of the overtime-pay calculator: the day (yyyy/MM/dd), its type (工作日, 休息日,
 * 法定节假日), the hours and the pay for them.
 */
public class OverTimeItem {
    public String data;
    public String type;
    public String time;
    public String money;
}
