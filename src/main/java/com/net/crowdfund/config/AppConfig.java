package com.net.crowdfund.config;

/**
 * The app's server and pages. SERVER is the one setting that says where the server is: the system
 * property crowdfund.server, else this machine.
 */
public class AppConfig {

    public static final String SERVER = System.getProperty("crowdfund.server", "http://127.0.0.1:8080");

    /** Table calls of http.common instead of the dedicated feedback URLs. */
    public static boolean useCommonApi = false;
    /** Shows the test row of the settings and the about screen's test entry. */
    public static boolean testMode = false;

    public static final String DEFAULT_URL = SERVER + "/api/default";
    /** Log in. */
    public static final String DATA_URL = SERVER + "/api/user/login";
    public static final String IMAGE_UPLOAD_URL = SERVER + "/api/upload/image";
    public static final String USER_INFO_URL = SERVER + "/api/user/info";
    /** Sends an SMS code for register (type 1) or a new password (type 2). */
    public static final String CODE_URL = SERVER + "/api/user/code";
    /** Binds the phone with the code that EVENT_URL sent. */
    public static final String DETAIL_URL = SERVER + "/api/user/phone/verify";
    public static final String EVENT_URL = SERVER + "/api/user/phone/code";
    /** The signed-in user's profile, checked against the token. */
    public static final String FETCH_URL = SERVER + "/api/user/refresh";
    public static final String LOAD_URL = SERVER + "/api/feedback/send";
    /** Register with a code. */
    public static final String SUBMIT_URL = SERVER + "/api/user/register";
    /** Saves one field of the profile. */
    public static final String REFRESH_URL = SERVER + "/api/user/update";
    /** Sets a new password with a code. */
    public static final String UPDATE_URL = SERVER + "/api/user/password";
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
}
