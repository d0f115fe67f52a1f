/*
 * Stand-in for the app server's card-payment URLs (part of AppServer, the app server's stand-in):
 * FUYOU_INFO_URL and FUYOU_RESULT_URL answer the pay info (FyInfo) of an order the server holds
 * in table crowdfund_order (rows: orderNum, userid, amount in fen, accountname, bankcard, idcard,
 * mchnt_cd, back_notify_url), signed for the gateway by its rule. A missing token, an
 * unknown order or another user's order is refused with its ResponseInfo code.
 */
package crowdfund.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class PayRoutes {

    public static void register(AppServer app) {
        app.route("/api/fuyou/info", request -> payInfo(app, request.json()));
        app.route("/api/fuyou/result", request -> payInfo(app, request.json()));
    }

    static AppServer.Reply payInfo(AppServer app, JsonObject request) {
        Integer userid = app.userOf(request);
        if (userid == null) {
            return AppServer.info(AppServer.HAVE_NO_TOKEN, "请先登录", null);
        }
        JsonObject order = request.has("ordernum") ? app.find("crowdfund_order", "orderNum", request.get("ordernum").getAsString()) : null;
        if (order == null) {
            return AppServer.info(AppServer.DATA_EMPTY, "订单不存在", null);
        }
        if (order.get("userid").getAsInt() != userid) {
            return AppServer.info(AppServer.NON_AUTH, "无权支付该订单", null);
        }
        JsonObject card = new JsonObject();
        card.addProperty("accountname", text(order, "accountname"));
        card.addProperty("bankcard", text(order, "bankcard"));
        JsonArray cards = new JsonArray();
        cards.add(card);

        JsonObject info = new JsonObject();
        info.addProperty("code", AppServer.DATA_OK);
        info.addProperty("msg", "获取成功");
        info.addProperty("ordernum", text(order, "orderNum"));
        info.addProperty("userid", userid);
        info.addProperty("sum", order.get("amount").getAsInt());
        info.add("cardlist", cards);
        info.addProperty("idcard", text(order, "idcard"));
        info.addProperty("mchnt_cd", text(order, "mchnt_cd"));
        info.addProperty("back_notify_url", text(order, "back_notify_url"));
        info.addProperty("sing", sign(info, card));
        return AppServer.Reply.json(info);
    }

    /**
     * The request sign the SDK posts as SIGN, by the gateway's rule (GatewayServer.SIGNED), with type 02,
     * version 2.0 and ID type 0 as TalvatiaPayActivity sets them.
     */
    static String sign(JsonObject info, JsonObject card) {
        String src = "02|2.0|" + text(info, "mchnt_cd") + "|" + text(info, "ordernum") + "|" + text(info, "userid") + "|"
                + text(info, "sum") + "|" + text(card, "bankcard") + "|" + text(info, "back_notify_url") + "|"
                + text(card, "accountname") + "|" + text(info, "idcard") + "|0|";
        return GatewayServer.md5(src + GatewayServer.md5(GatewayServer.md5(GatewayServer.MERCHANT_KEY)));
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}
