package com.velvoza.hanggongefamily.bean;

/**
 * The older screens' name for model.OverTimeItem (one overtime row), with accessors.
 */
public class OverTimeRecord extends model.OverTimeItem {

    public String getData() {
        return data;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
