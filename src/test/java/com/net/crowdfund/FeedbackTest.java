/*
 * Checks the feedback chat screen against the crowdfund_feedback table, running the history and
 * send tests once on the dedicated API and once with AppConfig.useCommonApi set. Each test first
 * removes user 71's rows and signs that user in, then adds its own rows through row(). It opens
 * FeedbackActivity through open(), which waits until the list holds an expected count, and reads
 * the rows through texts(). The static useCommonApi flag is set back to false after each test.
 */
package com.net.crowdfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.http.UserInfo;
import com.net.crowdfund.ui.FeedbackActivity;
import com.net.crowdfund.ui.feedback.ChatMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import crowdfund.stub.AppServer;

/** The feedback history and sending, by both paths of AppConfig.useCommonApi. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static final int USER = 71;
    private final AppServer app = TestServers.get().app;

    @Before
    public void signIn() {
        app.tokens.put("fb-token", USER);
        // Rows of user 71 left by an earlier test would change the counts open() waits for; the
        // has() check keeps rows without a userid from failing getAsInt.
        app.table("crowdfund_feedback").removeIf(row -> row.has("userid") && row.get("userid").getAsInt() == USER);
        UserInfo user = new UserInfo();
        user.setUserid(USER);
        user.setToken("fb-token");
        App.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().saveUserInfo(user);
    }

    @After
    public void dedicatedApi() {
        // useCommonApi is static, so without this reset the next test would start on the common
        // path.
        AppConfig.useCommonApi = false;
    }

    /**
     * Type 1 rows are the user's own and type 2 rows are replies, as the gravity checks in the
     * history test show; createdtime decides their order.
     */
    private void row(int userid, int type, String content, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", userid);
        row.addProperty("type", type);
        row.addProperty("content", content);
        row.addProperty("createdtime", time);
        app.table("crowdfund_feedback").add(row);
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built fresh through getView with a null convertView, and its
            // chat_content text is read.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.chat_content)).getText().toString());
        }
        return texts;
    }

    private static FeedbackActivity open(int rows) {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ListView list = activity.findViewById(R.id.chatting_history_lv);
        // The exact count is how the test knows that the history reply has been applied.
        TestServers.waitFor(() -> list.getAdapter().getCount() == rows);
        return activity;
    }

    private static void send(FeedbackActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.text_editor)).setText(text);
        activity.findViewById(R.id.send_button).performClick();
    }

    @Test
    public void historyShowsOldestFirstByBothPaths() {
        // Rows are added out of time order and one belongs to user 72; only user 71's three rows
        // are expected, oldest first: 1000, 2000, 3000.
        row(USER, 1, "第三条", 3000);
        row(USER, 2, "客服回复", 2000);
        row(USER + 1, 1, "别人的", 1500);
        row(USER, 1, "第一条", 1000);
        for (boolean common : new boolean[]{false, true}) {
            AppConfig.useCommonApi = common;
            ListView list = open(3).findViewById(R.id.chatting_history_lv);
            assertEquals(Arrays.asList("第一条", "客服回复", "第三条"), texts(list));
            ListAdapter adapter = list.getAdapter();
            // The type 1 row is aligned right and the type 2 reply left; the mask keeps only the
            // horizontal part of the gravity.
            assertEquals(Gravity.RIGHT, ((LinearLayout) adapter.getView(0, null, list)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(Gravity.LEFT, ((LinearLayout) adapter.getView(1, null, list)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void sendShowsAtOnceThenReloadsByBothPaths() {
        row(USER, 2, "欢迎反馈", 1000);
        // The first pass's sent row stays on the server, so the first pass opens with 1 row and
        // the second opens with 2 and ends with 3.
        int rows = 1;
        for (boolean common : new boolean[]{false, true}) {
            AppConfig.useCommonApi = common;
            FeedbackActivity activity = open(rows);
            ListView list = activity.findViewById(R.id.chatting_history_lv);
            String text = "建议" + common;
            send(activity, text);
            // The sent text appears at index rows before any reply arrives, and the editor is
            // cleared.
            assertEquals(text, texts(list).get(rows));
            assertEquals("", ((EditText) activity.findViewById(R.id.text_editor)).getText().toString());
            // sent is an effectively final copy of the new count for the lambda below.
            int sent = ++rows;
            // The reloaded history holds the server's row, which carries its creation time.
            TestServers.waitFor(() -> list.getAdapter().getCount() == sent
                    && ((ChatMessage) list.getAdapter().getItem(sent - 1)).createdtime != 0);
            assertEquals(text, texts(list).get(sent - 1));
            // The server row carries the text under user 71.
            assertTrue(app.table("crowdfund_feedback").stream().anyMatch(row ->
                    row.get("content").getAsString().equals(text) && row.get("userid").getAsInt() == USER));
        }
    }

    @Test
    public void overLongEmptyAndSecondSendAreRefused() {
        row(USER, 2, "欢迎反馈", 1000);
        FeedbackActivity activity = open(1);
        ListView list = activity.findViewById(R.id.chatting_history_lv);
        EditText editor = activity.findViewById(R.id.text_editor);

        // 256 characters, one more than the 255 the toast names: the send is refused and the text
        // is left in the editor.
        char[] longText = new char[256];
        Arrays.fill(longText, '长');
        send(activity, new String(longText));
        assertEquals("输入字符长度超过255.", ShadowToast.getTextOfLatestToast());
        assertEquals(256, editor.getText().length());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Whitespace only: no row is added and the editor is cleared.
        send(activity, " \t\f\t ");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("", editor.getText().toString());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        send(activity, "第一次");
        // Idling at once re-enables the button; the reply can reach the task only later, through the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        send(activity, "第二次");
        // The first send is still in progress, so the second is refused with a toast and never
        // shown.
        assertEquals("正在请求中，请稍后重试。", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("欢迎反馈", "第一次"), texts(list));

        // A nonzero createdtime means the reloaded history has arrived; it still holds two rows,
        // and the second text never reached the table.
        TestServers.waitFor(() -> ((ChatMessage) list.getAdapter().getItem(1)).createdtime != 0);
        assertEquals(Arrays.asList("欢迎反馈", "第一次"), texts(list));
        assertFalse(app.table("crowdfund_feedback").stream().anyMatch(row -> row.get("content").getAsString().equals("第二次")));
        assertNotEquals(0, ((ChatMessage) list.getAdapter().getItem(1)).createdtime);
    }
}
