/*
 * Robolectric tests of the crowdfund account screens against a stub app server: login,
 * registration by SMS code, forgotten and changed passwords, reset form checks with the resend
 * countdown, and logout. Each test adds users with fresh phone numbers to the server's
 * crowdfund_usr table and drives activities by setting text and clicking views. It then checks the
 * intents started, toasts, UserInfoPreferences, AccountStore and the server's rows and codes.
 * Activities opened through open are tracked and torn down after each test, which also clears any
 * AsyncTask executor override.
 */
package com.net.crowdfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.data.AccountStore;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.http.UserInfo;
import com.net.crowdfund.http.UserInfoPreferences;
import com.net.crowdfund.ui.CommonWebviewActivity;
import com.net.crowdfund.ui.CrowdfundActivity;
import com.net.crowdfund.ui.LoginMainActivity;
import com.net.crowdfund.ui.MyInformationActivity;
import com.net.crowdfund.ui.ResetPwdActivity;
import com.net.crowdfund.ui.SettingActivity;
import com.net.crowdfund.ui.SmsAuthCodeActivity;
import com.net.crowdfund.ui.task.LoginTask;
import com.net.crowdfund.ui.task.ResponseCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import crowdfund.stub.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Seeded from the clock so repeated runs against the same stub server get fresh numbers; each
     * phone and userid takes the next value.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));
    private final AppServer app = TestServers.get().app;
    /**
     * Every activity a test opens is kept here so closeAll can tear it down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // Clears any executor override, such as the interrupting one in
        // submitChecksFieldsAndResendWaitsForCountdown, so the next test runs AsyncTasks normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        for (ActivityController<?> controller : opened) {
            // Controllers go through pause, stop and destroy in the order they were opened.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume until it is visible, so its
        // views are ready on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static String newPhone() {
        // "139" plus the counter padded to eight digits: counter 4217 gives 13900004217, an
        // 11-digit number.
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    /** A user row as the register route makes it. */
    private JsonObject addUser(String phone, String password, String name) {
        JsonObject row = new JsonObject();
        // The userid is 100000 plus the next counter value, so it differs from every other row
        // added in the same run.
        row.addProperty("userid", 100000 + NEXT.incrementAndGet());
        row.addProperty("username", phone);
        row.addProperty("phone", phone);
        row.addProperty("password", password);
        row.addProperty("name", name);
        // Tests later read fields from this same object, such as the token after login and the
        // changed password after a reset.
        app.table("crowdfund_usr").add(row);
        return row;
    }

    private static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda hand back the intent it found;
        // getNextStartedActivity also removes it from the queue, so each call sees the next one.
        Intent[] next = new Intent[1];
        TestServers.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Sets text directly without key events; text watchers on the field still fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so the wait ends once the newest toast has this text.
        TestServers.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private LoginMainActivity loginScreen() {
        return open(LoginMainActivity.class, new Intent());
    }

    private Intent smsIntent(Activity from, String fromName) {
        return new Intent(from, SmsAuthCodeActivity.class).putExtra("from", fromName);
    }

    /** Asks SmsAuthCodeActivity for a code and returns the intent it opens ResetPwdActivity with. */
    private Intent requestCode(Intent smsIntent, String phone) {
        SmsAuthCodeActivity sms = open(SmsAuthCodeActivity.class, smsIntent);
        type(sms, R.id.phone, phone);
        // Typing a phone must enable the get-code button; the click then starts ResetPwdActivity,
        // whose intent is returned.
        assertTrue(sms.findViewById(R.id.get_check_number_button).isEnabled());
        click(sms, R.id.get_check_number_button);
        return nextStarted(sms);
    }

    private void fillReset(Activity reset, String code, String password, String again) {
        type(reset, R.id.auth_code, code);
        type(reset, R.id.new_password, password);
        type(reset, R.id.new_password_again, again);
        click(reset, R.id.complete_btn);
    }

    private int login(String account, String password) {
        // 0 marks no answer yet, so the wait ends once either callback stores the response code.
        int[] code = {0};
        JsonObject json = new JsonObject();
        json.addProperty("username", account);
        json.addProperty("password", password);
        new LoginTask(RuntimeEnvironment.getApplication(), new ResponseCallback() {
            public void onSuccess(ResponseInfo info) { code[0] = info.code; }
            public void onFailure(ResponseInfo info) { code[0] = info.code; }
        }).execute(json);
        TestServers.waitFor(() -> code[0] != 0);
        return code[0];
    }

    @Test
    public void loginStoresUserOpensHomeAndRemembersAccount() {
        String phone = newPhone();
        JsonObject row = addUser(phone, "secret1", "小众");
        LoginMainActivity activity = loginScreen();
        EditText account = activity.findViewById(R.id.account);
        Button signIn = activity.findViewById(R.id.email_sign_in_button);

        type(activity, R.id.account, "not an account");
        type(activity, R.id.password, "secret1");
        // An invalid account keeps the sign-in button disabled.
        assertFalse(signIn.isEnabled());
        // Moving focus from the account field to the password field triggers the account error
        // checked next.
        account.requestFocus();
        activity.findViewById(R.id.password).requestFocus();
        assertNotNull(account.getError());

        type(activity, R.id.account, phone);
        assertTrue(signIn.isEnabled());
        signIn.performClick();
        Intent home = nextStarted(activity);
        assertEquals(CrowdfundActivity.class.getName(), home.getComponent().getClassName());

        UserInfoPreferences user = App.getInstance(activity).getUserInfo();
        assertEquals(row.get("userid").getAsInt(), user.getUserid());
        assertEquals("小众", user.getName());
        assertEquals("secret1", user.getPassword());
        assertEquals(row.get("token").getAsString(), user.getToken());
        assertEquals(phone, new AccountStore(activity).getAccount());

        // Tab 2 is chosen before CrowdfundActivity opens from the captured intent; the signed-in
        // name is then read from R.id.activity_my_login_state.
        App.getInstance(activity).setCurrentTab(2);
        Activity main = open(CrowdfundActivity.class, home);
        assertEquals("小众", ((TextView) main.findViewById(R.id.activity_my_login_state)).getText().toString());

        // A new login screen prefills the account saved in AccountStore.
        assertEquals(phone, ((EditText) loginScreen().findViewById(R.id.account)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsMessageAndAllowsRetry() {
        String phone = newPhone();
        addUser(phone, "secret1", "小众");
        LoginMainActivity activity = loginScreen();
        type(activity, R.id.account, phone);
        type(activity, R.id.password, "wrong99");
        click(activity, R.id.email_sign_in_button);
        waitForToast("密码不匹配");
        // A wrong password gives a toast and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.password, "secret1");
        ((EditText) activity.findViewById(R.id.password)).onEditorAction(R.id.login);
        assertEquals(CrowdfundActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void registerWithCodeLogsInAndGoesHome() {
        LoginMainActivity activity = loginScreen();
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Idling the main looper runs pending work so the content of tab 1 exists before its views
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, R.id.network_use_textview);
        Intent page = nextStarted(activity);
        assertEquals(CommonWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.NETWORK_USE_URL, page.getStringExtra("url"));

        click(activity, R.id.get_check_number_button);
        // With an empty phone the click sets an error on the phone field.
        assertNotNull(((EditText) activity.findViewById(R.id.phone)).getError());
        String phone = newPhone();
        type(activity, R.id.phone, phone);
        click(activity, R.id.get_check_number_button);
        Intent resetIntent = nextStarted(activity);
        // "from" 0 marks registration; the other tests expect 1 for a forgotten password and 2 for
        // a change from the profile, and ResetPwdActivity then opens home, login or the profile in
        // turn.
        assertEquals(0, resetIntent.getIntExtra("from", -1));
        assertEquals(phone, resetIntent.getStringExtra("phone"));

        ResetPwdActivity reset = open(ResetPwdActivity.class, resetIntent);
        // app.codes holds the code the stub server issued for each phone, so the correct code is
        // typed.
        fillReset(reset, app.codes.get(phone), "newpass1", "newpass1");
        assertEquals(CrowdfundActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        // No row existed before; finishing the reset creates the user with the new password.
        JsonObject row = app.find("crowdfund_usr", "phone", phone);
        assertEquals("newpass1", row.get("password").getAsString());
        UserInfoPreferences user = App.getInstance(reset).getUserInfo();
        assertEquals(row.get("userid").getAsInt(), user.getUserid());
        assertEquals(row.get("token").getAsString(), user.getToken());
        assertEquals(phone, new AccountStore(reset).getAccount());
    }

    @Test
    public void forgotPasswordSetsNewPasswordAndOpensLogin() {
        String phone = newPhone();
        addUser(phone, "oldpass1", "小众");
        LoginMainActivity activity = loginScreen();
        click(activity, R.id.forget_pwd_textview);
        Intent smsIntent = nextStarted(activity);
        assertEquals(SmsAuthCodeActivity.class.getName(), smsIntent.getComponent().getClassName());

        Intent resetIntent = requestCode(smsIntent, phone);
        assertEquals(1, resetIntent.getIntExtra("from", -1));
        ResetPwdActivity reset = open(ResetPwdActivity.class, resetIntent);
        fillReset(reset, app.codes.get(phone), "newpass1", "newpass1");
        assertEquals(LoginMainActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        // After the switch to login, the latest toast is the success message.
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());

        // The old password now returns PASSWORD_NO_MATCH and the new one DATA_OK, both checked
        // through LoginTask against the server.
        assertEquals(ResponseInfo.PASSWORD_NO_MATCH, login(phone, "oldpass1"));
        assertEquals(ResponseInfo.DATA_OK, login(phone, "newpass1"));
    }

    @Test
    public void changePasswordFromProfileReturnsToProfile() {
        String phone = newPhone();
        JsonObject row = addUser(phone, "oldpass1", "小众");
        // Seeds a signed-in user directly: saved in UserInfoPreferences and registered in
        // app.tokens so the server accepts its token.
        UserInfo info = new UserInfo();
        info.setUserid(row.get("userid").getAsInt());
        info.setPhone(phone);
        info.setName("小众");
        info.setPassword("oldpass1");
        info.setToken("profile-token-" + phone);
        app.tokens.put(info.getToken(), info.getUserid());
        App.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().saveUserInfo(info);

        MyInformationActivity profile = open(MyInformationActivity.class, new Intent());
        // Drops intents queued while the profile opened, so nextStarted returns the one from the
        // click.
        shadowOf(profile).clearNextStartedActivities();
        click(profile, R.id.ci_modify_pwd);
        Intent smsIntent = nextStarted(profile);
        assertEquals(SmsAuthCodeActivity.class.getName(), smsIntent.getComponent().getClassName());

        Intent resetIntent = requestCode(smsIntent, phone);
        assertEquals(2, resetIntent.getIntExtra("from", -1));
        ResetPwdActivity reset = open(ResetPwdActivity.class, resetIntent);
        fillReset(reset, app.codes.get(phone), "newpass2", "newpass2");
        assertEquals(MyInformationActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        // The row object returned by addUser shows the new password.
        assertEquals("newpass2", row.get("password").getAsString());
    }

    @Test
    public void submitChecksFieldsAndResendWaitsForCountdown() {
        // Each one-second tick of CountdownTask is cut short, so the 60 seconds pass at once.
        ShadowPausedAsyncTask.overrideExecutor(r -> new Thread(() -> {
            Thread.currentThread().interrupt();
            r.run();
        }).start());
        String phone = newPhone();
        // Opens the reset page directly as if coming from registration, with a token the server
        // does not hold.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class)
                .putExtra("from", 0).putExtra("phone", phone).putExtra("token", "none");
        ResetPwdActivity reset = open(ResetPwdActivity.class, intent);
        Button resend = reset.findViewById(R.id.wait_second_btn);
        // The resend button starts disabled while the countdown runs.
        assertFalse(resend.isEnabled());

        // An empty code and short, mismatched passwords must put errors on all three fields and
        // move focus to the code field.
        fillReset(reset, "", "abc", "abd");
        assertNotNull(((EditText) reset.findViewById(R.id.new_password)).getError());
        assertNotNull(((EditText) reset.findViewById(R.id.new_password_again)).getError());
        assertNotNull(((EditText) reset.findViewById(R.id.auth_code)).getError());
        assertTrue(reset.findViewById(R.id.auth_code).hasFocus());

        // With the countdown cut short, the button comes back enabled and shows the get-code
        // label.
        TestServers.waitFor(resend::isEnabled);
        assertEquals(reset.getString(R.string.get_auth_code), resend.getText().toString());
        // Without the override the next countdown runs at normal speed, so the button is still
        // disabled on "等待60秒" when checked.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // No code exists for this phone until resend is clicked.
        assertNull(app.codes.get(phone));
        resend.performClick();
        TestServers.waitFor(() -> app.codes.get(phone) != null && !resend.isEnabled());
        assertEquals("等待60秒", resend.getText().toString());
        // Requesting a code creates no user row.
        assertNull(app.find("crowdfund_usr", "phone", phone));
    }

    @Test
    public void wrongCodeIsRefused() {
        String phone = newPhone();
        LoginMainActivity activity = loginScreen();
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.phone, phone);
        click(activity, R.id.get_check_number_button);
        ResetPwdActivity reset = open(ResetPwdActivity.class, nextStarted(activity));
        String code = app.codes.get(phone);
        // Picks a code sure to differ from the issued one: if the server sent "000000" the test
        // types "111111", otherwise "000000".
        fillReset(reset, code.equals("000000") ? "111111" : "000000", "newpass1", "newpass1");
        waitForToast("验证码有误");
        // A refused code leaves no user row.
        assertNull(app.find("crowdfund_usr", "phone", phone));
    }

    @Test
    public void logoutClearsUserOnlyWhenSignedIn() {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        // With no user saved, logout starts nothing and leaves the activity open.
        click(settings, R.id.btn_logout);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.isFinishing());

        UserInfo info = new UserInfo();
        info.setUserid(7);
        info.setName("小众");
        info.setToken("logout-token");
        UserInfoPreferences user = App.getInstance(settings).getUserInfo();
        user.saveUserInfo(info);
        // Runs pending main-thread work after the user is saved, before logout is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        click(settings, R.id.btn_logout);
        assertEquals(CrowdfundActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Logout resets the stored token to "" and the userid to 0.
        assertEquals("", user.getToken());
        assertEquals(0, user.getUserid());
    }
}
