package com.net.crowdfund.config;

/**
 * The app's server, its calls and pages, and the switches between its two APIs. SERVER is the one
 * setting that says where the server is: the system property crowdfund.server, else this machine.
 */
public class AppConfig {

    public static final String SERVER = System.getProperty("crowdfund.server", "http://127.0.0.1:8080");

    /** Feedback uses the table calls of http.common instead of the dedicated feedback URLs. */
    public static boolean useCommonApi = false;
    /** Shows the test row of the settings and the about screen's test entry. */
    public static boolean testMode = false;

    public static final String DEFAULT_URL = SERVER + "/api/default";
    /** Log in. */
    public static final String LOGIN_URL = SERVER + "/api/user/login";
    public static final String IMAGE_UPLOAD_URL = SERVER + "/api/upload/image";
    public static final String USER_INFO_URL = SERVER + "/api/user/info";
    /** Sends an SMS code for register (type 1) or a new password (type 2). */
    public static final String CODE_URL = SERVER + "/api/user/code";
    /** Binds the phone with the code that PHONE_CODE_URL sent. */
    public static final String PHONE_VERIFY_URL = SERVER + "/api/user/phone/verify";
    public static final String PHONE_CODE_URL = SERVER + "/api/user/phone/code";
    /** The signed-in user's profile, checked against the token. */
    public static final String USER_REFRESH_URL = SERVER + "/api/user/refresh";
    public static final String FEEDBACK_SEND_URL = SERVER + "/api/feedback/send";
    /** Register with a code. */
    public static final String REGISTER_URL = SERVER + "/api/user/register";
    /** Saves one field of the profile. */
    public static final String USER_UPDATE_URL = SERVER + "/api/user/update";
    /** Sets a new password with a code. */
    public static final String PASSWORD_URL = SERVER + "/api/user/password";
    public static final String CHAT_MESSAGES_URL = SERVER + "/api/feedback/list";
    public static final String FUYOU_INFO_URL = SERVER + "/api/fuyou/info";
    public static final String FUYOU_RESULT_URL = SERVER + "/api/fuyou/result";
    public static final String UNION_PAY_URL = SERVER + "/api/unionpay/tn";

    public static final String crowdfundUrl = SERVER + "/m/crowdfund.html";
    public static final String stockUrl = SERVER + "/m/stock.html";
    public static final String exitUrl = SERVER + "/m/exit.html";
    public static final String faqSponsorUrl = SERVER + "/m/faq_sponsor.html";
    public static final String faqSupporterUrl = SERVER + "/m/faq_supporter.html";
    public static final String faqLoginUrl = SERVER + "/m/faq_login.html";

    /** The profile screen queries crowdfund_usr instead of showing the stored user. */
    public static boolean REMOTE_USER_INFO = false;
    /** Profile edits update the crowdfund_usr table instead of posting one field. */
    public static boolean useCommonApiForProfile = false;
    /** The signature is saved by a table update instead of posting the field. */
    public static boolean USE_LOCAL_SIGN = false;

    /** Inserts a row: __table and the row's fields. */
    public static final String TABLE_INSERT_URL = SERVER + "/common/insert";
    /** Queries rows: __table and __where. */
    public static final String TABLE_QUERY_URL = SERVER + "/common/query";
    /** Updates rows: __table, __where and the new fields. */
    public static final String TABLE_UPDATE_URL = SERVER + "/common/update";

    public static final String ORDER_LIST_URL = SERVER + "/m/orders.html";
    public static final String ATTENTION_URL = SERVER + "/m/attention.html";
    public static final String ACCOUNT_URL = SERVER + "/m/account.html";
    public static final String GOODS_ADDRESS_URL = SERVER + "/m/address.html";
    public static final String AUTH_URL = SERVER + "/m/auth.html";
    public static final String NETWORK_USE_URL = SERVER + "/m/network_use.html";
    public static final String PRIVACY_URL = SERVER + "/m/privacy.html";
}
