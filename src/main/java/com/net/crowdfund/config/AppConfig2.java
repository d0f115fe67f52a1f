package com.net.crowdfund.config;

/**
 * The table API of http.common and the pages of the 我 tab, on AppConfig's server.
 */
public class AppConfig2 {

    /** The profile screen queries crowdfund_usr instead of showing the stored user. */
    public static boolean REMOTE_USER_INFO = false;
    /** Profile edits update the crowdfund_usr table instead of posting one field. */
    public static boolean useCommonApi = false;
    /** The signature is saved by a table update instead of posting the field. */
    public static boolean USE_LOCAL_SIGN = false;

    /** Inserts a row: __table and the row's fields. */
    public static final String DEFAULT_ENDPOINT = AppConfig.SERVER + "/common/insert";
    /** Queries rows: __table and __where. */
    public static final String QUERY_ENDPOINT = AppConfig.SERVER + "/common/query";
    /** Updates rows: __table, __where and the new fields. */
    public static final String SECONDARY_ENDPOINT = AppConfig.SERVER + "/common/update";

    public static final String ORDER_LIST_URL = AppConfig.SERVER + "/m/orders.html";
    public static final String OPEN_PAGE_FIRST = AppConfig.SERVER + "/m/attention.html";
    public static final String OPEN_PAGE_SECOND = AppConfig.SERVER + "/m/account.html";
    public static final String GOODS_ADDRESS_URL = AppConfig.SERVER + "/m/address.html";
    public static final String AUTH_URL = AppConfig.SERVER + "/m/auth.html";
    public static final String NETWORK_USE_URL = AppConfig.SERVER + "/m/network_use.html";
    public static final String PRIVACY_URL = AppConfig.SERVER + "/m/privacy.html";
}
