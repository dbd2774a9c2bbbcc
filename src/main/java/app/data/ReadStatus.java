package app.data;

import app.model.ResponseBase;

/**
 * Two independent read flags, one for private letters and one for feed updates.
 */
public class ReadStatus extends ResponseBase{
	/** 私信已读状态  N未阅Y已阅  */
	public String letter_read;
	/** 动态已读状态  N未阅Y已阅  */
	public String dynamic_read;
}
