package com.velvoza.hanggongefamily.bean;

/**
 * The older screens' name for request.TradeRequest (trade information for the top-up pages).
 */
public class TradeRequestBean extends request.TradeRequest {
}
