package com.quaveren.mediamanager;

/**
 * Configuration key names, status codes and the stream, notice and error enums. The int codes are
 * plain constants, with no enum tying them together.
 */
public class MediaConstants {

    /**
     * The string text is the key, so changing it changes what any lookup by this key matches. The
     * field name can be renamed freely.
     */
    public static final String recvXestDumpKey = "Recv-XEst-Dump";
    public static final String aecEnableKey = "AEC-Enable";
    public static final String aecTypeKey = "AEC-Type";
    public static final String aecAecmModeKey = "AEC-AECM-Mode";
    public static final String aecPlayoutDelayKey = "AEC-Playout-Delay";
    public static final String aecRecordDelayKey = "AEC-Record-Delay";
    public static final String aecAecmSuppressShiftKey = "AEC-AECM-Suppress-Shift";
    public static final String docDirKey = "Doc-Dir";
    public static final String playingFileKey = "Playing-File";

    /**
	 * 流状态消息
	 */
	public static final int codeStatus = 100;
	/**
	 * 已经连接
	 */
	public static final int codeConnect = 102;
	/**
	 * 已经断开
	 */
	public static final int codeDisconnect = 104;
	/**
	 * 已经重连
	 */
	public static final int codeReconnect = 105;
	/**
     * 已经静音
     */
    public static final int codeMute = 106;
	/**
	 * 已经非静音
	 */
	public static final int codeUnmute = 107;
	/**
	 * 已经加入
	 */
	public static final int codeJoined = 200;
	/**
	 * 已经离开
	 */
	public static final int codeLeft = 201;
	/**
	 * 已经推流
	 */
	public static final int codeStreamAdded = 204;
	/**
	 * 已经停止推流
	 */
	public static final int codeStreamRemoved = 205;
	/**
	 * 流信息被更新
	 */
	public static final int codeStreamUpdated = 206;
	/**
	 * 失败
	 */
	public static final int codeFailed = 400;
	/**
	 * 请求加入
	 */
	public static final int codeRequestJoin = 1000;
	/**
	 * 请求推流
	 */
	public static final int codeRequestPublish = 1001;
	/**
	 * 请求订阅
	 */
	public static final int codeRequestSubscribe = 1002;
	/**
	 * 请求离开
	 */
	public static final int codeRequestLeave = 1003;
	/**
	 * 请求关闭
	 */
	public static final int codeRequestClose = 1004;
	/**
	 * 进行中
	 */
	public static final int codeProgress = 300;
	/**
	 * 完成
	 */
	public static final int codeProgressDone = 301;
	/**
	 * These continue the 300 range after codeProgress (300, in progress) and codeProgressDone
	 * (301, done).
	 */
	public static final int codeProgressPartial = 302;
	public static final int codeProgressRetry = 303;
	public static final int codeProgressWait = 304;
	public static final int codeProgressAbort = 305;
	/**
	 * These pair with recvXestDumpKey at the top, giving Send and Recv an Enable and a Dump key
	 * each.
	 */
	public static final String sendXestEnableKey = "Send-XEst-Enable";
	public static final String sendXestDumpKey = "Send-XEst-Dump";
	public static final String recvXestEnableKey = "Recv-XEst-Enable";

	/**
	 * Each type carries an explicit code, so reordering the constants does not change the numbers
	 * sent or compared.
	 */
	public static enum StreamType {
		EMSTREAM_TYPE_NORMAL(0) // 普通类型
		, EMSTREAM_TYPE_DESKTOP(1) // 桌面类型
		, EMSTREAM_TYPE_AUDIOMIX(2) // 混音类型
		;
		public final int code;

		StreamType(int code) {
			this.code = code;
		}
	}

	public static enum NoticeType {
		/**
		 * Codes are sparse (0, 100, 120 to 131, 181, 201, 202). Map an int back by searching for a
		 * matching code, never by ordinal or values()[i].
		 */
		EMEDIA_NOTICE_NONE(0) , EMEDIA_NOTICE_STATS(100) , EMEDIA_NOTICE_DISCONN(120) , EMEDIA_NOTICE_RECONN(121) , EMEDIA_NOTICE_POOR_QUALITY(122) , EMEDIA_NOTICE_PUBLISH_SETUP(123) , EMEDIA_NOTICE_SUBSCRIPTION_SETUP(124) , EMEDIA_NOTICE_TAKE_CAMERA_PICTURE(125) , EMEDIA_NOTICE_CUSTOM_MSG(126), EMEDIA_NOTICE_CTRL_MSG(127), EMEDIA_NOTICE_RESPONSE_MSG(128), EMEDIA_NOTICE_UPDATE_PUB(129), EMEDIA_NOTICE_UNPUB(130), EMEDIA_NOTICE_AUDIO_TALKERS(131), EMEDIA_NOTICE_P2P_PEER_EXIT(181) , EMEDIA_NOTICE_OPEN_CAMERA_FAIL(201) , EMEDIA_NOTICE_OPEN_MIC_FAIL(202);
		public final int code;
		
		NoticeType(int code){
			this.code = code;
		}
	}
	
    /**
     * Success is 0 and every error code is negative. EMEDIA_ERROR_MAX (-99999) is the lowest value
     * listed.
     */
    public static enum ErrorCode {
	    EMEDIA_ERROR_NONE(0)                     // Error: success
		, EMEDIA_ERROR_UNKNOWN(-1)                  // Error: unknown error
		, EMEDIA_ERROR_INVALID_ARG(-102)            // Error: invalid argument
		, EMEDIA_ERROR_CANCEL(-106)                 // Error: current op was be cancel/interrupt
		, EMEDIA_ERROR_NO_NET(-108)                 // Error: no connectivity
		, EMEDIA_ERROR_NOT_CONNECTED(-109)          // Error: not connected
		, EMEDIA_ERROR_CONN_TIMEOUT(-112)           // Error: connect/network timeout
		, EMEDIA_ERROR_JOIN_TIMEOUT(-113)           // Error: join server timeout
		, EMEDIA_ERROR_ALREADY_JOIN(-122)           // Error: already join
		, EMEDIA_ERROR_ALREADY_PUBLISH(-123)        // Error: already publish
		, EMEDIA_ERROR_ALREADY_SUBSCRIBE(-124)      // Error: already subscribe
		, EMEDIA_ERROR_NO_SESSION(-142)             // Error: no session
		, EMEDIA_ERROR_NO_PUBLISH(-143)             // Error: no session for publish
		, EMEDIA_ERROR_NO_SUBSCRIBE(-144)           // Error: no session for subscribe
		, EMEDIA_ERROR_NO_STREAM(-145)              // Error: no stream
		, EMEDIA_ERROR_REASON_HANGUP(-400)          // Error: reason hangup
		, EMEDIA_ERROR_REASON_NORESPONSE(-401)      // Error: reason no response
		, EMEDIA_ERROR_REASON_REJECT(-402)          // Error: reason reject
		, EMEDIA_ERROR_REASON_BUSY(-403)            // Error: reason busy
		, EMEDIA_ERROR_REASON_FAIL(-404)            // Error: reason fail
		, EMEDIA_ERROR_REASON_UNSUPPORTED(-405)     // Error: reason unsupported
		, EMEDIA_ERROR_REASON_OTHER_DEVICE(-410)    // Error: reason other device
		, EMEDIA_ERROR_REASON_DISMISS(-411)         // Error: reason dismiss
		, EMEDIA_ERROR_TICKET_INVALID(-500)         // Error: logon ticket invalid
		, EMEDIA_ERROR_TICKET_EXPIRED(-502)         // Error: logon ticket expired
		, EMEDIA_ERROR_SESSION_EXPIRED(-504)        // Error: logon session expired
		, EMEDIA_ERROR_NONEXIST_CONFERENCE(-506)    // Error: non-exist conference
		, EMEDIA_ERROR_UNSUPPORTED(-507)            // Error: current op is unsupport
		, EMEDIA_ERROR_MAX(-99999);

		/**
		 * Use code, not ordinal(), as the numeric value. For example, EMEDIA_ERROR_UNKNOWN has
		 * ordinal 1 but code -1.
		 */
		public final int code;
	    ErrorCode(int code){
			this.code = code;
		}
	}

}
