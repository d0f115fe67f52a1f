/*
 * Stand-in for the app server's UnionPay URL (AppConfig.UNION_PAY_URL): gives an order that the
 * server holds in the table crowdfund_order (by orderNum) a transaction number for the pay
 * control, kept on the order so the same order gets the same number. Nothing is paid here.
 */
package crowdfund.stub;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

public class UnionPayRoutes {

    public static void register(AppServer app) {
        app.route(AccountRoutes.path(AppConfig.UNION_PAY_URL), request -> {
            JsonObject json = request.json();
            if (!json.has("orderid") || json.get("orderid").isJsonNull()) {
                return AppServer.info(AppServer.DATA_EMPTY, "没有订单号", null);
            }
            JsonObject order = app.find("crowdfund_order", "orderNum", json.get("orderid").getAsString());
            if (order == null) {
                return AppServer.info(AppServer.NO_CONTENT, "订单不存在", null);
            }
            synchronized (order) {
                if (!order.has("tn")) {
                    String tn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                            + String.format("%07d", ThreadLocalRandom.current().nextInt(10000000));
                    order.addProperty("tn", tn);
                }
                return AppServer.info(AppServer.DATA_OK, "获取交易流水号成功", order.get("tn").getAsString());
            }
        });
    }
}
