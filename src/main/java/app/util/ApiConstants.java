/*
 * Holds app-wide values: response codes and JSON keys, request limits in NetConfig and
 * process-wide flags in SessionState. None of the fields are final, so any code can reassign them
 * at run time, and every reader then sees the new value.
 */
package app.util;

/**
 * api公共常量
 */


@SuppressWarnings("ALL")
public abstract class ApiConstants {

    /**
     * 公共常量
     */
    public static String CODE_SUCCESS = "0";//返回码成功
    public static String CODE_FAILURE = "1";//返回码失败
    public static String KEY_RET_CODE = "retCode";
    public static String KEY_DATA = "data";
    public static String KEY_RET_MSG = "retMsg";

    /**
     * Never assigned here, so it starts at 0.
     */
    public static int DEFAULT_STATE;



    public static class NetConfig {
        public static int MAX_THREADS = 10;//最大线程数
        public static int TIMEOUT_MILLIS = 15000;//请求超时时间，单位毫秒
        public static int MAX_RETRIES = 5;//最大重试次数
        public static int RETRY_INTERVAL = 3;//重试间隔时间，秒
        public static String CHARSET = "GBK";
    }

    public static class SessionState {//会话状态
        public static boolean isBusy = false;//服务器是否处于忙碌状态
        public static boolean isOnline= false;//是否在线
        public static String lastMessage = "";//最后的消息
    }

}
