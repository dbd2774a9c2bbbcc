/*
 * Shared request fields; each subclass supplies its own setKey and setSign, while channel starts
 * preset.
 */
package model;

/**
 * 基础请求实体类
 * 
 */
public abstract class BaseRequest {
	public String channel = "02";
	public String key;
	public String sign;
	public String trcode;

	/**
	 * 设置专属的key
	 */
	public abstract void setKey();

	/**
	 * 设置加密字符串
	 */
	public abstract void setSign();
}
