package com.net.crowdfund.pay.Fuyou;

/**
 * 富友支付信息：the pay info of one order as the server sends it (filled by Gson). The amount is
 * in fen; sing is the request sign the gateway checks. A refused request carries only code and msg.
 */
public class FyInfo {

    private int code;
    private String msg;

    private int sum;
    private CardInfo[] cardlist;
    private String sing;
    private String mchnt_cd;
    private String back_notify_url;
    private String ordernum;
    private int userid;
    private String idcard;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getSum() {
        return sum;
    }

    public CardInfo[] getCardlist() {
        return cardlist;
    }

    public String getSing() {
        return sing;
    }

    public String getMchnt_cd() {
        return mchnt_cd;
    }

    public String getBack_notify_url() {
        return back_notify_url;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public int getUserid() {
        return userid;
    }

    public String getIdcard() {
        return idcard;
    }

    /**
     * 银行卡：持卡人和卡号
     */
    public static class CardInfo {

        private String accountname;
        private String bankcard;

        public String getAccountname() {
            return accountname;
        }

        public String getBankcard() {
            return bankcard;
        }
    }
}
