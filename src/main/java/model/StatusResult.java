/*
 * A single public string flag is its only state.
 */
package model;

/**
 * 返回应码基类
 * 
 */
public class StatusResult {
	
	public String flag;

}
