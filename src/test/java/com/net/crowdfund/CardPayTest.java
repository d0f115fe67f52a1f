/*
 * Drives the card payment screen against the test servers. An order row put into crowdfund_order
 * is opened through the page bridge's goFuyouPay, which starts TalvatiaPayActivity, and that
 * activity fills the amount, holder and card once the server answers. Most tests wait for that
 * answer through loaded() before they act, then read the toast, the field errors, the alert or the
 * next started activity. User 61 is registered on the server and saved in the app before each
 * test. The static GatewayServer.accept flag is set back to declining after each test.
 */
package com.net.crowdfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.UserInfo;
import com.net.crowdfund.js.AndroidJavaScript;
import com.net.crowdfund.ui.CrowdfundActivity;
import com.net.crowdfund.ui.TalvatiaPayActivity;
import com.talvatia.pay.FyPay;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.util.AppConfig;
import com.talvatia.pay.util.InstallHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import crowdfund.stub.AppServer;
import crowdfund.stub.GatewayServer;

/** Opening the card payment, paying through the SDK and the result. */
@RunWith(RobolectricTestRunner.class)
public class CardPayTest {

    private static final String HOLDER = "张三";
    private static final String CARD = "6222021234567890123";
    private static final String ID = "110101199003071233";

    private final AppServer app = TestServers.get().app;

    @Before
    public void signIn() {
        String token = "pay-token";
        JsonObject row = new JsonObject();
        row.addProperty("userid", 61);
        row.addProperty("username", "13800000061");
        row.addProperty("token", token);
        // The row lets the server find user 61, and the tokens map ties the token to that id; an
        // order of any other user, such as 62 below, is then refused.
        app.table("crowdfund_usr").add(row);
        app.tokens.put(token, 61);
        UserInfo user = new UserInfo();
        user.setUserid(61);
        user.setToken(token);
        // The same id and token are saved in the app, so the app's requests carry a token the
        // server has registered.
        App.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().saveUserInfo(user);
    }

    @After
    public void declineAgain() {
        // accept is static and only the cashier test turns it on; resetting it keeps the decline
        // test independent of the run order.
        GatewayServer.accept = false;
    }

    /** An order of the signed-in user held by the server; the amount is in fen. */
    private String order(int userid) {
        // The number is CF plus the low twelve decimal digits of nanoTime, e.g. a nanoTime of
        // 1234567890123456 gives CF567890123456.
        String orderNum = "CF" + System.nanoTime() % 1000000000000L;
        JsonObject row = new JsonObject();
        row.addProperty("orderNum", orderNum);
        row.addProperty("userid", userid);
        // 12305 fen is shown as ￥123.05, that is 12305 / 100 with two decimals, as the first test
        // asserts.
        row.addProperty("amount", 12305);
        row.addProperty("accountname", HOLDER);
        row.addProperty("bankcard", CARD);
        row.addProperty("idcard", ID);
        row.addProperty("mchnt_cd", "100000000000018");
        // Fully qualified, because the imported AppConfig is the payment library's class, whose
        // getData and setData the tests use for the values it stores.
        row.addProperty("back_notify_url", com.net.crowdfund.config.AppConfig.SERVER + "/api/fuyou/notify");
        app.table("crowdfund_order").add(row);
        return orderNum;
    }

    private ActivityController<TalvatiaPayActivity> open(String orderNum, String payType) {
        // goFuyouPay only needs an Activity to start from, and the activity's shadow records the
        // intent it starts.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new AndroidJavaScript(page).goFuyouPay(orderNum, payType);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(TalvatiaPayActivity.class.getName(), intent.getComponent().getClassName());
        // The payment activity is built from the recorded intent, so it sees whatever goFuyouPay
        // put into it.
        return Robolectric.buildActivity(TalvatiaPayActivity.class, intent).setup();
    }

    private ActivityController<TalvatiaPayActivity> loaded(String orderNum, String payType) {
        ActivityController<TalvatiaPayActivity> controller = open(orderNum, payType);
        TextView money = controller.get().findViewById(R.id.money);
        // The money view stays empty until the order has been read, so waiting on its length keeps
        // the tests from reading unfilled fields.
        TestServers.waitFor(() -> money.length() > 0);
        return controller;
    }

    private void next(TalvatiaPayActivity pay) {
        pay.findViewById(R.id.next).performClick();
        // Idling the main looper runs the work the click posted, such as toasts and field errors,
        // before the test asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void payTypesOneAndThreeOpenThePaymentWithTheOrdersAmountHolderAndCard() {
        // Types "3" and "1" both reach the payment screen, and each pass makes a new order for
        // itself.
        for (String type : new String[]{"3", "1"}) {
            TalvatiaPayActivity pay = loaded(order(61), type).get();
            assertEquals("￥123.05", ((TextView) pay.findViewById(R.id.money)).getText().toString());
            assertEquals(HOLDER, ((EditText) pay.findViewById(R.id.card_user)).getText().toString());
            assertEquals(CARD, ((EditText) pay.findViewById(R.id.card_id)).getText().toString());
        }
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Pay type "2" starts no activity, so the shadow has no next intent.
        new AndroidJavaScript(page).goFuyouPay(order(61), "2");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anOrderTheServerRefusesShowsItsMessage() {
        // No order CF-unknown is in the table, so the server's refusal shows as a toast and the
        // money view stays empty.
        TalvatiaPayActivity pay = open("CF-unknown", "3").get();
        TestServers.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Without the reset, the next wait could be met by a toast left from the previous case.
        ShadowToast.reset();
        // This order belongs to user 62 while user 61 is signed in, and the server refuses it with
        // a different message.
        open(order(62), "1");
        TestServers.waitFor(() -> "无权支付该订单".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the latest dialog is no longer showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, ((TextView) pay.findViewById(R.id.money)).length());
    }

    @Test
    public void nextRefusesAnEmptyCardNumberThenAnEmptyHolder() {
        TalvatiaPayActivity pay = loaded(order(61), "3").get();
        EditText card = pay.findViewById(R.id.card_id);
        EditText holder = pay.findViewById(R.id.card_user);
        card.setText("");
        next(pay);
        assertEquals("银行卡号不能为空！", card.getError().toString());
        card.setText(CARD);
        holder.setText("");
        next(pay);
        // The card is checked first; once it is filled, its error is cleared on the next press and
        // the holder error shows instead.
        assertNull(card.getError());
        assertEquals("银行卡用户名不能为空！", holder.getError().toString());
    }

    @Test
    public void aHolderNameWithoutChineseIsRefusedBeforeThePost() {
        TalvatiaPayActivity pay = loaded(order(61), "3").get();
        ((EditText) pay.findViewById(R.id.card_user)).setText("Zhang San");
        next(pay);
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        // The holder is stored under mchnt_user_name even though the name check refuses it, so the
        // value is saved before that check runs.
        assertEquals("Zhang San", AppConfig.getData(pay, "mchnt_user_name"));
    }

    @Test
    public void theGatewayDeclinesAndItsMessageShows() {
        TalvatiaPayActivity pay = loaded(order(61), "3").get();
        next(pay);
        // During the request the latest dialog is a ProgressDialog; the wait ends once a plain
        // alert carrying the gateway's message has replaced it.
        TestServers.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("交易未受理，订单未支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The card number was stored before the post, and a declined payment opens no cashier.
        assertEquals(CARD, AppConfig.getData(pay, "mchnt_bank_number"));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void anAcceptedOrderWithAMatchingSignOpensTheCashier() {
        GatewayServer.accept = true;
        TalvatiaPayActivity pay = loaded(order(61), "1").get();
        FyPay.init(pay);
        // Waits until InstallHandler reports the flag "0" after FyPay.init, and only then presses
        // next.
        TestServers.waitFor(() -> "0".equals(InstallHandler.getUPDATE_FLAG()));
        next(pay);
        // peek leaves the intent in place, so the following getNextStartedActivity can still take
        // it.
        TestServers.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(pay).getNextStartedActivity();
        assertEquals(FyWebActivity.class.getName(), cashier.getComponent().getClassName());
        assertTrue(cashier.getStringExtra(FyWebActivity.KEY_URL).endsWith("card_setup_debit.html"));
    }

    @Test
    public void theResultGoesHomeOnSuccessClosesOtherwiseAndIgnoresAReplyWithoutCode() {
        // All three replies use one order, and each pass opens a new activity for it.
        String orderNum = order(61);
        String[] replies = {"<RESPONSEMSG>none</RESPONSEMSG>", "<RESPONSECODE>5101</RESPONSECODE><RESPONSEMSG>银行卡余额不足</RESPONSEMSG>",
                "<RESPONSECODE>0000</RESPONSECODE><RESPONSEMSG>success</RESPONSEMSG>"};
        for (int i = 0; i < replies.length; i++) {
            ActivityController<TalvatiaPayActivity> controller = loaded(orderNum, "3");
            // The reply is written while the activity is stopped, so restart and resume find it
            // when they read sdk_data.
            controller.pause().stop();
            AppConfig.setData(controller.get(), "sdk_data", replies[i]);
            controller.restart().resume();
            TalvatiaPayActivity pay = controller.get();
            // sdk_data is emptied after resume in every case, the reply without a code included.
            assertEquals("", AppConfig.getData(pay, "sdk_data"));
            Intent home = shadowOf(pay).getNextStartedActivity();
            // A reply without RESPONSECODE is ignored: the screen stays open and nothing is
            // started.
            if (i == 0) {
                assertFalse(pay.isFinishing());
                assertNull(home);
            } else if (i == 1) {
                assertTrue(pay.isFinishing());
                assertEquals("银行卡余额不足", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(CrowdfundActivity.class.getName(), home.getComponent().getClassName());
                assertEquals("0000", pay.getSharedPreferences("fuyou_pay_preference", 0).getString("ret", null));
            }
        }
    }
}
