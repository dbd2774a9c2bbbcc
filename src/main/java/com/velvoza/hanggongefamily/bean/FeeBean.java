package com.velvoza.hanggongefamily.bean;

/**
 * The older screens' name for request.FeeTypeBean (a bill-payment page's order and its trade result).
 */
public class FeeBean extends request.FeeTypeBean {
}
