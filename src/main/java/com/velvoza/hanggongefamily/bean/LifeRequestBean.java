package com.velvoza.hanggongefamily.bean;

/**
 * The older screens' name for request.LifeTradeRequest (trade information for the water, electricity and gas pages).
 */
public class LifeRequestBean extends request.LifeTradeRequest {
}
