/*
 * An empty serializable type with no fields or methods.
 */
package com.velvoza.hanggongefamily.bean;

public class StationInfo implements java.io.Serializable {
}
