/*
 * Builds every v1 server address as BASE followed by an endpoint path, so they all follow
 * ApiConfig.SERVER together. DOWNLOAD_DIR alone is a local folder on external storage rather than
 * an address. Several names end in the same path and so hold the same address, and the lower
 * camelCase names at the end follow the same BASE plus path rule.
 */
package api;

import com.velvoza.hanggongefamily.base.ApiConfig;

/**
 * Addresses of the older version's (v1) server calls. Each one points at the one server setting
 * (ApiConfig.SERVER), under "v1/".
 */
public class ApiUrls {

    /**
     * BASE joins ApiConfig.SERVER and "v1/" with no separator, so SERVER must end in "/";
     * otherwise "v1" runs into the last segment of the server address.
     */
    public static final String BASE = ApiConfig.SERVER + "v1/";

    /**
     * Each path is the literal endpoint name, in its own case; for example ACTIVITY_DELETE_URL is
     * BASE + "activityDelete". Editing the string retargets every caller of the constant.
     */
    public static final String ACTIVITY_DELETE_URL = BASE + "activityDelete";
    /**
     * ACTIVITY_LIST and ACTIVITY_LIST_URL both end in "activityList", so they are the same address
     * under two names.
     */
    public static final String ACTIVITY_LIST = BASE + "activityList";
    public static final String ACTIVITY_LIST_URL = BASE + "activityList";
    public static final String ADD_APK_MESSAGE = BASE + "addApkMessage";
    public static final String APPLY_LITERATURE = BASE + "applyLiterature";
    public static final String APPLY_MANAGER_URL = BASE + "applyManager";
    public static final String ARTICLE_DETAIL = BASE + "articleDetail";
    /**
     * ART_APPLY and ART_APPLY_URL are one address, BASE + "artApply".
     */
    public static final String ART_APPLY = BASE + "artApply";
    public static final String ART_APPLY_URL = BASE + "artApply";
    public static final String ART_DETAIL = BASE + "artDetail";
    public static final String BAOZHANG_LIST_URL = BASE + "baozhangList";
    public static final String CATEGORY_ACTIVITY_URL = BASE + "categoryActivity";
    public static final String CHANGE_PASSWORD = BASE + "changePassword";
    /**
     * CHECK_PHONE and checkPhoneUrl further down both end in "checkPhone".
     */
    public static final String CHECK_PHONE = BASE + "checkPhone";
    public static final String CHECK_UPDATE = BASE + "checkUpdate";
    public static final String COMMUNITY_LIST = BASE + "communityList";
    public static final String CONSULT_LIST = BASE + "consultList";
    public static final String COUNTY_LIST = BASE + "countyList";
    /**
     * CULTIVATE_APPLY and CULTIVATE_APPLY_URL are one address, and so are DELETE_MESSAGE and
     * DELETE_MESSAGE_URL below.
     */
    public static final String CULTIVATE_APPLY = BASE + "cultivateApply";
    public static final String CULTIVATE_APPLY_URL = BASE + "cultivateApply";
    public static final String CULTIVATE_DETAIL = BASE + "cultivateDetail";
    public static final String DELETE_CONSULT = BASE + "deleteConsult";
    public static final String DELETE_MESSAGE = BASE + "deleteMessage";
    public static final String DELETE_MESSAGE_URL = BASE + "deleteMessage";
    public static final String DELETE_SYSTEM_NOTICE = BASE + "deleteSystemNotice";
    /**
     * The four DETAIL_URL_NUM constants differ only in their last digit, so each is a separate
     * address; for example DETAIL_URL_NUM_3 is BASE + "detailUrlNum3".
     */
    public static final String DETAIL_URL_NUM_1 = BASE + "detailUrlNum1";
    public static final String DETAIL_URL_NUM_2 = BASE + "detailUrlNum2";
    public static final String DETAIL_URL_NUM_3 = BASE + "detailUrlNum3";
    public static final String DETAIL_URL_NUM_4 = BASE + "detailUrlNum4";
    /** Where downloads are saved (not an address). */
    public static final String DOWNLOAD_DIR = android.os.Environment.getExternalStorageDirectory().getPath() + "/hzgh/download/";
    /**
     * The addresses resume after DOWNLOAD_DIR, which is built from the device's storage path and
     * not from BASE.
     */
    public static final String EXIT_MANAGER_URL = BASE + "exitManager";
    public static final String FOCUS_DETAIL_URL = BASE + "focusDetail";
    public static final String FOCUS_READ_COUNT_URL = BASE + "focusReadCount";
    public static final String HELP_APPLY = BASE + "helpApply";
    public static final String HOT_FOCUS_LIST = BASE + "hotFocusList";
    /**
     * JOIN_UNION ("joinUnion") and URL_JOIN_UNION ("urlJoinUnion") have different paths, as do
     * QUIT_UNION and URL_EXIT_UNION, so neither pair is interchangeable.
     */
    public static final String JOIN_UNION = BASE + "joinUnion";
    public static final String LATEST_ACTIVITIES = BASE + "latestActivities";
    public static final String LAWYER_TALK_LIST = BASE + "lawyerTalkList";
    public static final String LOGIN = BASE + "login";
    public static final String MESSAGE_LIST = BASE + "messageList";
    public static final String MESSAGE_READ_STATUS = BASE + "messageReadStatus";
    public static final String MESSAGE_SOURCE_URL = BASE + "messageSource";
    public static final String MESSAGE_STATE = BASE + "messageState";
    public static final String MY_ACTIVITIES = BASE + "myActivities";
    public static final String MY_ATTENDED_URL = BASE + "myAttended";
    public static final String MY_SEND_EMAIL_URL = BASE + "mySendEmail";
    public static final String NEWS_LIST = BASE + "newsList";
    public static final String QUIT_UNION = BASE + "quitUnion";
    /**
     * READ_COUNT and the two READ_COUNT_URL_NUM constants end in different paths, so they are
     * three separate addresses.
     */
    public static final String READ_COUNT = BASE + "readCount";
    public static final String READ_COUNT_URL_NUM_1 = BASE + "readCountUrlNum1";
    public static final String READ_COUNT_URL_NUM_2 = BASE + "readCountUrlNum2";
    public static final String READ_STATUS = BASE + "readStatus";
    public static final String REPLY_SOURCE_URL = BASE + "replySource";
    public static final String RESET_PASSWORD = BASE + "resetPassword";
    public static final String RIGHTS_LIST = BASE + "rightsList";
    public static final String SEARCH_FILE_URL = BASE + "searchFile";
    public static final String SEND_ARTICLE_URL = BASE + "sendArticle";
    public static final String SEND_VERIFY_CODE = BASE + "sendVerifyCode";
    public static final String SERVICE_URL_LIST = BASE + "serviceUrlList";
    public static final String SOURCE_URL = BASE + "source";
    public static final String SPRING_BREEZE_APPLY = BASE + "springBreezeApply";
    public static final String STREET_LIST = BASE + "streetList";
    public static final String SUBMISSION_DELETE_URL = BASE + "submissionDelete";
    public static final String SUBMISSION_LIST_URL = BASE + "submissionList";
    public static final String SUBMIT_CONSULTATION = BASE + "submitConsultation";
    public static final String SYSTEM_NOTICE_LIST = BASE + "systemNoticeList";
    public static final String TOP_NEWS = BASE + "topNews";
    public static final String TRAINING_DELETE_URL = BASE + "trainingDelete";
    public static final String TRAINING_URL = BASE + "training";
    public static final String UNION_FILE_LIST = BASE + "unionFileList";
    public static final String UNION_LAW_LIST = BASE + "unionLawList";
    public static final String UNION_MESSAGE_LIST = BASE + "unionMessageList";
    public static final String UNION_MESSAGE_READ_STATE = BASE + "unionMessageReadState";
    public static final String UPDATE_USER_NAME = BASE + "updateUserName";
    public static final String UPLOAD_HEAD = BASE + "uploadHead";
    public static final String URL_EXIT_UNION = BASE + "urlExitUnion";
    public static final String URL_JOIN_UNION = BASE + "urlJoinUnion";
    public static final String USER_ACTIVITY_LIST = BASE + "userActivityList";
    public static final String USER_INFO = BASE + "userInfo";
    /**
     * The camelCase constants follow the same rule. For example, registerUrl is BASE + "register"
     * and sendCodeUrl is BASE + "sendCode", which is distinct from SEND_VERIFY_CODE's
     * "sendVerifyCode".
     */
    public static final String applyMessageUrl = BASE + "applyMessage";
    public static final String checkPhoneUrl = BASE + "checkPhone";
    public static final String contributeMessageUrl = BASE + "contributeMessage";
    public static final String literatureListUrl = BASE + "literatureList";
    /**
     * messageRead, systemMessageRead and unionMessageRead have different paths, so they are three
     * separate addresses.
     */
    public static final String messageRead = BASE + "messageRead";
    public static final String publishMessage = BASE + "publishMessage";
    public static final String recordLoginTime = BASE + "recordLoginTime";
    public static final String registerUrl = BASE + "register";
    public static final String sendCodeUrl = BASE + "sendCode";
    public static final String systemMessageRead = BASE + "systemMessageRead";
    public static final String trainingMessageUrl = BASE + "trainingMessage";
    public static final String unionMessageRead = BASE + "unionMessageRead";
}
