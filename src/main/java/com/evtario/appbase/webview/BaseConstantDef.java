package com.evtario.appbase.webview;

/**
 * H5相关常量
 *
 */
@SuppressWarnings("ALL")
public final class BaseConstantDef {

    /**
     * Private and empty, so the constants are reached only through the class name.
     */
    private BaseConstantDef() {
    }

    /** 医生ID */
    public static final String DOCTOR_GUID = "doctorguid";
    /** 医生说 */
    public static final String MY_DOCTOR_TALKS = "myDoctorTalks";

    // h5一级页面
    public static final String URL_HOST_STARTWITH_BUSSINESS = "taogu://bussiness";
    // h5二级页面
    public static final String URL_HOST_STARTWITH_FUNCATIONAL = "taogu://functional";

    /**
     * The three prefixes differ only in host (bussiness, functional, view), so a URL is matched by
     * the full scheme and host string, spelling included.
     */
    public static final String URL_HOST_START_WITH_VIEW = "taogu://view";

    // 说明：h5界面公用的Host
    public static final String URL_HOST_TYPE_VIEW = "view";
    public static final String URL_QUERY_KEY_HANDLER = "handler";
    public static final String URL_QUERY_KEY_CALLBACK = "callback";

    /**
     * Key names looked up in JSON content rather than in the URL query itself.
     */
    public static final String URL_JSON_KEY_TITLE = "title";
    public static final String URL_JSON_KEY_URL = "url";
    /**
     * 是否强制返回上一级
     */
    public static final String URL_JSON_KEY_FORCE_BACK_TOP = "force_back_top";

    public static final String URL_QUERY_PARAMS = "params";

    /**
     * The paired values are not symmetric: showing uses "showLoading" but hiding uses
     * "closeLoading", so neither can be derived from the other.
     */
    public static final String URL_QUERY_HANDLER_VALUE_SHOW_LOADING = "showLoading";
    public static final String URL_QUERY_HANDLER_VALUE_HIDE_LOADING = "closeLoading";
    /** 显示或隐藏右上角的按钮 **/
    public static final String URL_QUERY_HANDLER_VALUE_SHOW_HIDE_RIGHT_ICON = "setAppBarBtn";
    public static final String URL_QUERY_PARAMS_ACTION_SEARCH_BTN = "searchExpertTeam";
    public static final String URL_QUERY_PARAMS_ACTION = "action";
    public static final String URL_QUERY_HANDLER_PHONE_NUMBER = "phoneCall";
    public static final String URL_QUERY_PARAMS_SENDMESSAGE_NAME = "name";
    public static final String URL_QUERY_PARAMS_SENDMESSAGE_XBKPUSER = "xbkp_user";
    // 隐藏、显示标题
    public static final String URL_QUERY_HANDLER_VALUE_HIDE_TITLE = "header_hide";
    public static final String URL_QUERY_HANDLER_VALUE_SHOW_TITLE = "header_show";
    // 大家都可以调用，记得加上登录状态判断
    public static final String URL_QUERY_HANDLER_VALUE_SENDMESSAGE = "sendMessage";
    public static final String URL_QUERY_HANDLER_VALUE_SET_NATIVE = "setNative";
    public static final String URL_QUERY_HANDLER_DOCTOR_DETAIL = "doctorDetail";
    public static final String URL_QUERY_PARAMS_XBKPUSER= "xbkpUser";
    // 预约挂号类型
    public static final int APPOINTMENT = 0;
    // 转诊挂号类型
    public static final int REGISTER = 1;

    /**
     * Underscored "doctor_guid" is a different key from DOCTOR_GUID's "doctorguid" above; the two
     * are not interchangeable.
     */
    public static final String URL_QUERY_PARAMS_DOCTOR_GUID = "doctor_guid";
    public static final String INTENT_KEY_PARAM_DOCTOR_INFO = "doctor_info";
    public static final String URL_QUERY_PARAMS_ORDERID = "orderId";
    public static final String URL_QUERY_HANDLER_VALUE_LOGIN = "login";
    public static final String BUNDLE_KEY_GOTO_WEB_ACTVITY = "goto_web_actvity";
    public static final String CONFIG_KEY_DEMO_SINGLE_CHAT_ACTIVITY = "DemoSingleChatActivity";
    public static final String CONFIG_VALUE_DEMO_SINGLE_CHAT_ACTIVITY_REPORT = "report";
    /**
     * Unlike the surrounding constants these two are not final, so any code can reassign them and
     * later readers see the new value.
     */
    public static String FROM_TYPE = "unifiedresultactivity_from_type";
    public static String FROM_UNIFIEDRESULTACTIVITY = "from_unifiedresultactivity";

    /**
     * 发布医生说的handler
     */
    public static final String URL_QUERY_HANDLER_VALUE_PUBLISH_DOCTOR_TALK = "publishDoctorTalk";
    public static final String URL_QUERY_HANDLER_VALUE_114_APPOINTMENT_DETAIL = "BJRegisterDetail";
    /**
     * 内容发布界面所需的intent 参数
     */
    public static final String PUBLISH_ARTICLE_TALK_ID = "talkId";
    public static final String PUBLISH_ARTICLE_ROLE_TYPE = "roleType";
    public static final String PUBLISH_ARTICLE_SOURCE = "source";
    /**
     * Two user-agent tokens, one for the doctor role and one for the patient role.
     */
    public static final String H5_UA_DOCTOR = "TaoGu/doctor";
    public static final String H5_UA_PATIENT = "TaoGu/patient";
    /**
     * Role values are upper-case literals, so comparisons against them are case-sensitive.
     */
    public static final String PUBLISH_ARTICLE_ROLE_PANTAO = "PANTAO";//审核
    public static final String PUBLISH_ARTICLE_ROLE_DOCTOR = "DOCTOR";//医生
    public static final String PUBLISH_ARTICLE_ROLE_PATIENT = "PATIENT";//患者
    public static final String PUBLISH_ARTICLE_COMMENT_ID = "commentId";
}
