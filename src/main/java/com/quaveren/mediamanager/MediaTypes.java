/*
 * Shared numeric codes and small value types for the media manager. They cover a request/response
 * pair tied to a call id, an error result built in one call, a completion callback that takes a
 * result object and an error, and a member record. RoomEventDispatcher takes DoneCallback and
 * ErrorResult values and passes them on unchanged.
 */
package com.quaveren.mediamanager;

import com.quaveren.mediamanager.MediaConstants.ErrorCode;

import message.RequestMessage;
import message.ResponseMessage;

public class MediaTypes {
	public static final int typeNone = 0;
	public static final int typeOne = 1;
	public static final int typeTwo = 2;
	public static final int typeThree = 3;
	public static final int typeFour = 4;
	public static final int typeFive = 5;
	public static final int code100 = 100;
	public static final int code101 = 101;
	public static final int code102 = 102;
	/** 超时时间 */
	public static final int codeTimeout = 10000;

	public static class RequestInfo {
		public ResponseMessage response;
		public RequestMessage request;
		public String callId;
	}

	public static class ErrorResult {
		public ErrorCode code;
		public String message;

		/**
		 * Sets both fields in one step and stores either argument as given, null included.
		 */
		public static ErrorResult of(ErrorCode errCode, String errMsg) {
			ErrorResult r = new ErrorResult();
			r.message = errMsg;
			r.code = errCode;
			return r;
		}
	}

	/**
	 * 回调函数接口
	 */
	public interface DoneCallback {
		/**
		 * RoomEventDispatcher.dispatchDone runs this through the session executor when one is set,
		 * and directly otherwise.
		 */
		public void onDone(Object object, ErrorResult error);
	}

	public static class MemberInfo {
		/**
		 * The parameter order is id, name, role, which differs from the field order below.
		 */
		public MemberInfo(String memberId, String nickName, String role) {
			this.id = memberId;
			this.name = nickName;
			this.role = role;
		}

		/** 成员身份 */
		public String role;
		/** 成员ID */
		public String id;
		/** 成员名称 */
		public String name;
	}
}
