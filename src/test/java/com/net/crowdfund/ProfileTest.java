/*
 * Tests the 我 tab of CrowdfundActivity, SettingActivity, FAQ and About, MyInformationActivity,
 * BindPhoneActivity and SetupPhotoActivity against the test server's tables. signIn() puts a user
 * row and its token on the server and the same user into the app's preferences. Tests then click
 * rows, fill the latest dialog through edit() and check started intents, toasts, the returned row
 * and prefs(). Several tests turn on static AppConfig flags that change how the profile is read
 * and saved. The @After method drains the AsyncTask queue and sets those flags back to false.
 */
package com.net.crowdfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.http.UserInfo;
import com.net.crowdfund.http.UserInfoPreferences;
import com.net.crowdfund.ui.AboutActivity;
import com.net.crowdfund.ui.BindPhoneActivity;
import com.net.crowdfund.ui.CommonWebviewActivity;
import com.net.crowdfund.ui.CrowdfundActivity;
import com.net.crowdfund.ui.FAQActivity;
import com.net.crowdfund.ui.FeedbackActivity;
import com.net.crowdfund.ui.GradeActivity;
import com.net.crowdfund.ui.LoginMainActivity;
import com.net.crowdfund.ui.MyInformationActivity;
import com.net.crowdfund.ui.NotificationSettingActivity;
import com.net.crowdfund.ui.SettingActivity;
import com.net.crowdfund.ui.SetupPhotoActivity;
import com.net.crowdfund.ui.SmsAuthCodeActivity;
import com.net.crowdfund.ui.WaitActivity;
import com.net.crowdfund.ui.widget.ContentItem;
import com.net.crowdfund.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Base64;

import crowdfund.stub.AppServer;

/** The 我 tab, settings, the profile, bind phone and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A 1x1 PNG, the avatar the server holds. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private AppServer app;

    @Before
    public void setUp() {
        app = TestServers.get().app;
    }

    /** Lets the tasks still queued finish, so that none holds the serial AsyncTask queue of the next test. */
    @After
    public void finishTasksAndResetFlags() {
        boolean[] done = {false};
        // A task that does nothing; its onPostExecute sets done, and waitFor polls until it has.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                done[0] = true;
            }
        }.execute();
        TestServers.waitFor(() -> done[0]);
        // These four flags are static and some tests turn them on, so each test starts with all of
        // them false.
        AppConfig.REMOTE_USER_INFO = false;
        AppConfig.useCommonApiForProfile = false;
        AppConfig.USE_LOCAL_SIGN = false;
        AppConfig.testMode = false;
    }

    /** A user row on the server, its token signed in there and the user stored in the app. */
    private JsonObject signIn(int userid, String name, String photo) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", userid);
        row.addProperty("username", "u" + userid);
        row.addProperty("name", name);
        row.addProperty("email", "a@b.c");
        row.addProperty("sign", "旧签名");
        // Sex 1 is shown as 男; sign and phone are what the edit and bind tests compare against.
        row.addProperty("sex", 1);
        row.addProperty("phone", "");
        row.addProperty("photo", photo);
        row.addProperty("token", "t" + userid);
        app.table("crowdfund_usr").add(row);
        app.tokens.put("t" + userid, userid);
        // The UserInfo is made from the row through GSON, so the preferences start equal to the
        // server row.
        UserInfo user = AppServer.GSON.fromJson(row, UserInfo.class);
        prefs().saveUserInfo(user);
        // Tests change fields of the returned row after sign-in and expect the server to serve the
        // changes, and they read saved values back from it.
        return row;
    }

    private String avatarUrl(String name) {
        // The route serves the 1x1 PNG, so any avatar downloaded from it is a bitmap of width 1,
        // which the waits check.
        app.route("/img/" + name, request -> new AppServer.Reply(200, "image/png", PNG));
        return AppConfig.SERVER + "/img/" + name;
    }

    private static UserInfoPreferences prefs() {
        return App.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String right(Activity activity, int id) {
        // In a ContentItem, child 2 is the right-hand text and child 1 the icon that middleWidth
        // reads.
        return ((TextView) ((ContentItem) activity.findViewById(id)).getChildAt(2)).getText().toString();
    }

    private static int middleWidth(Activity activity, int id) {
        ImageView icon = (ImageView) ((ContentItem) activity.findViewById(id)).getChildAt(1);
        // -1 while the icon holds no BitmapDrawable, e.g. before the avatar has downloaded.
        return icon.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() : -1;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String nextClass(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the latest edit dialog and confirms it. */
    private static void edit(String text) {
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        // Confirms the dialog, then idles so the click's posted work runs.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CrowdfundActivity meTab() {
        CrowdfundActivity main = Robolectric.buildActivity(CrowdfundActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void meTabLoggedOutOffersLoginAndOpensOrdersAndRows() {
        CrowdfundActivity main = meTab();
        // Logged out, the state label asks the user to log in and the login button opens
        // LoginMainActivity.
        assertEquals("您还没有登录", ((TextView) main.findViewById(R.id.activity_my_login_state)).getText().toString());
        click(main.findViewById(R.id.activity_my_login));
        assertEquals(LoginMainActivity.class.getName(), nextClass(main));

        // The four order links open ORDER_LIST_URL with a state fragment; e.g. the second opens
        // ORDER_LIST_URL#state=0, and the first has an empty state.
        int[] orders = {R.id.activity_my_tv_all, R.id.activity_my_tv_no_payment, R.id.activity_my_tv_deliver_goods, R.id.activity_my_tv_take_goods};
        String[] states = {"", "0", "1", "4"};
        for (int i = 0; i < 4; i++) {
            click(main.findViewById(orders[i]));
            assertEquals(AppConfig.ORDER_LIST_URL + "#state=" + states[i], next(main).getStringExtra("url"));
        }
        ListView list = main.findViewById(R.id.activity_my_list_view);
        // List positions 0 and 1 open web pages through the url extra, and position 2 opens the
        // settings.
        list.performItemClick(null, 0, 0);
        assertEquals(AppConfig.SERVER + "/m/attention.html", next(main).getStringExtra("url"));
        list.performItemClick(null, 1, 1);
        assertEquals(AppConfig.SERVER + "/m/account.html", next(main).getStringExtra("url"));
        list.performItemClick(null, 2, 2);
        assertEquals(SettingActivity.class.getName(), nextClass(main));
    }

    @Test
    public void meTabLoggedInShowsNicknameAndDownloadedAvatar() {
        signIn(101, "小明", avatarUrl("me.png"));
        CrowdfundActivity main = meTab();
        assertEquals("小明", ((TextView) main.findViewById(R.id.activity_my_login_state)).getText().toString());
        // Logged in, the label shows the name and the login button is gone.
        assertEquals(View.GONE, main.findViewById(R.id.activity_my_login).getVisibility());
        ImageView icon = main.findViewById(R.id.activity_my_icon);
        // The avatar is downloaded in the background, so the test waits for the 1x1 bitmap.
        TestServers.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 1);
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.ci_my_information));
        // Logged out, the profile row toasts and sends the user to log in.
        assertEquals("您尚未登录，请登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginMainActivity.class.getName(), nextClass(settings));
        signIn(102, "小红", "");
        click(settings.findViewById(R.id.ci_my_information));
        // After sign-in the same row opens the profile.
        assertEquals(MyInformationActivity.class.getName(), nextClass(settings));

        int[] rows = {R.id.ci_my_crowdfund, R.id.ci_noti_setting, R.id.ci_question, R.id.ci_feedback, R.id.ci_about};
        Class<?>[] screens = {WaitActivity.class, NotificationSettingActivity.class, FAQActivity.class, FeedbackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextClass(settings));
        }
        click(settings.findViewById(R.id.ci_support_crowdfund));
        Intent market = next(settings);
        // The support row opens a market link that names the app's package in apkName.
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().contains("apkName=com.net.crowdfund"));
        // testMode is false after the reset, so the test row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.test).getVisibility());
    }

    @Test
    public void cacheIsMeasuredAndClearedAndTheTestRowShowsInTestMode() throws Exception {
        // 2048 bytes in a subfolder of the cache dir: 2048 / 1024 gives "2.00KB"; after cleaning,
        // the file is gone and the size reads "0B".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old/page.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // Set before the activity is built, so the settings screen shows its test row.
        AppConfig.testMode = true;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.00KB", right(settings, R.id.ci_clean_cache));
        click(settings.findViewById(R.id.ci_clean_cache));
        assertFalse(cached.exists());
        assertEquals("0B", right(settings, R.id.ci_clean_cache));

        assertEquals(View.VISIBLE, settings.findViewById(R.id.test).getVisibility());
        click(settings.findViewById(R.id.test));
        Intent page = next(settings);
        assertEquals("file:///android_asset/demo.html", page.getStringExtra("url"));
        // The asset the test row points at exists.
        assertNotNull(settings.getAssets().open("demo.html"));
    }

    @Test
    public void faqOpensThreePagesAndAboutShowsVersionAndAsksBeforeCalling() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        int[] rows = {R.id.ci_faq_sponsor, R.id.ci_faq_supporter, R.id.ci_faq_login};
        String[] urls = {AppConfig.faqSponsorUrl, AppConfig.faqSupporterUrl, AppConfig.faqLoginUrl};
        String[] titles = {"发起者常见问题", "支持者常见问题", "注册登录问题"};
        // Each FAQ row opens a web page with its own url and title extras.
        for (int i = 0; i < 3; i++) {
            click(faq.findViewById(rows[i]));
            Intent page = next(faq);
            assertEquals(urls[i], page.getStringExtra("url"));
            assertEquals(titles[i], page.getStringExtra("title"));
        }

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("众筹 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        click(about.findViewById(R.id.phone));
        // Without CALL_PHONE, the first click only requests the permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(about).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about.findViewById(R.id.phone));
        Intent call = next(about);
        // With the permission granted, the same click places the call.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:055501000000", call.getDataString());
    }

    @Test
    public void remoteProfileShowsTheTableRowAndTheNewestAuthState() {
        AppConfig.REMOTE_USER_INFO = true;
        JsonObject row = signIn(103, "本地名", "");
        // Name and sex change on the row after the preferences were saved, so these values can
        // only come from the server.
        row.addProperty("name", "远程名");
        row.addProperty("sex", 2);
        JsonObject older = new JsonObject();
        older.addProperty("userid", 103);
        older.addProperty("state", 2);
        older.addProperty("createdtime", 100);
        JsonObject newer = older.deepCopy();
        newer.addProperty("state", 1);
        newer.addProperty("createdtime", 200);
        // Two auth rows for user 103: state 2 at time 100 and state 1 at time 200; the newer one,
        // state 1, is what must be shown.
        app.table("crowdfund__authbase").add(older);
        app.table("crowdfund__authbase").add(newer);

        MyInformationActivity profile = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        // The auth text is filled last by the remote load, so an empty one means it has not
        // arrived.
        TestServers.waitFor(() -> !right(profile, R.id.ci_identification).isEmpty());
        assertEquals("远程名", right(profile, R.id.ci_name));
        assertEquals("女", right(profile, R.id.ci_sex));
        // The remote name is also written into the preferences.
        assertEquals("远程名", prefs().getName());
        assertEquals("认证通过", right(profile, R.id.ci_identification));
        click(profile.findViewById(R.id.ci_identification));
        // With the check passed, the identification row starts nothing.
        assertNull(next(profile));
    }

    @Test
    public void localProfileShowsPreferencesAvatarAndRefreshesOrClosesWhenLoggedOut() {
        JsonObject row = signIn(104, "本地名", avatarUrl("p104.png"));
        // The grade is added only on the server, so the preferences hold 2 only once the profile
        // has fetched the row.
        row.addProperty("grade", 2);
        MyInformationActivity profile = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        assertEquals("本地名", right(profile, R.id.ci_name));
        assertEquals("男", right(profile, R.id.ci_sex));
        assertEquals("a@b.c", right(profile, R.id.ci_mail));
        TestServers.waitFor(() -> middleWidth(profile, R.id.ci_my_icon) == 1 && prefs().getGrade() == 2);
        // The fetch keeps the signed-in token in the preferences.
        assertEquals("t104", prefs().getToken());

        int[] rows = {R.id.ci_grade, R.id.ci_location, R.id.ci_goods_location, R.id.ci_identification, R.id.ci_modify_pwd, R.id.ci_phone, R.id.ci_my_icon};
        Class<?>[] screens = {GradeActivity.class, WaitActivity.class, CommonWebviewActivity.class, CommonWebviewActivity.class,
                SmsAuthCodeActivity.class, BindPhoneActivity.class, SetupPhotoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(profile.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextClass(profile));
        }

        // Without the token on the server, a newly opened profile closes itself.
        app.tokens.remove("t104");
        MyInformationActivity loggedOut = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        TestServers.waitFor(loggedOut::isFinishing);
    }

    @Test
    public void fieldsAreSavedOneByOneAndBadValuesAreRefused() {
        JsonObject row = signIn(105, "旧名", "");
        MyInformationActivity profile = Robolectric.buildActivity(MyInformationActivity.class).setup().get();

        click(profile.findViewById(R.id.ci_name));
        // 33 characters, three runs of ten plus three, one over the limit of 32: the edit is
        // refused with a toast and nothing is sent.
        edit("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三");
        assertEquals("昵称长度不能超过32", ShadowToast.getTextOfLatestToast());
        click(profile.findViewById(R.id.ci_name));
        edit("新名");
        TestServers.waitFor(() -> "新名".equals(right(profile, R.id.ci_name)));
        // The new name is on the server row and in the preferences.
        assertEquals("新名", row.get("name").getAsString());
        assertEquals("新名", prefs().getName());

        click(profile.findViewById(R.id.ci_mail));
        edit("no-at-sign");
        // An address without @ is refused with an error on the dialog's field, and the server
        // keeps the old address.
        assertEquals("不符合要求", ((EditText) dialog().findViewById(R.id.edittext)).getError().toString());
        assertEquals("a@b.c", row.get("email").getAsString());

        click(profile.findViewById(R.id.ci_sex));
        // List position 2 is 女, saved as sex 2.
        dialog().getListView().performItemClick(null, 2, 2);
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestServers.waitFor(() -> "女".equals(right(profile, R.id.ci_sex)));
        assertEquals(2, row.get("sex").getAsInt());
        // A fresh instance: confirming the sex dialog without picking, then saving another field,
        // must leave sex at 2 on the server.
        MyInformationActivity reopened = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        click(reopened.findViewById(R.id.ci_sex));
        dialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        click(reopened.findViewById(R.id.ci_name));
        edit("又一名");
        TestServers.waitFor(() -> "又一名".equals(row.get("name").getAsString()));
        assertEquals(2, row.get("sex").getAsInt());

        app.tokens.remove("t105");
        // With the token gone, the server refuses the signature; the shown value and the
        // preferences keep the old one.
        click(profile.findViewById(R.id.ci_signature));
        edit("新签名");
        TestServers.waitFor(() -> "没有TOKEN".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("旧签名", right(profile, R.id.ci_signature));
        assertEquals("旧签名", prefs().getSign());
    }

    @Test
    public void tableSaveShowsTheValueOnlyOnAcceptanceAndRestoresOnRefusal() {
        // All three flags on: the profile is read remotely, saved through the common table API,
        // and the signature is kept local.
        AppConfig.REMOTE_USER_INFO = true;
        AppConfig.useCommonApiForProfile = true;
        AppConfig.USE_LOCAL_SIGN = true;
        JsonObject row = signIn(106, "旧名", "");
        MyInformationActivity profile = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        TestServers.waitFor(() -> !right(profile, R.id.ci_identification).isEmpty());

        // Without the token the table save is refused, and the old signature is restored on
        // screen.
        app.tokens.remove("t106");
        click(profile.findViewById(R.id.ci_signature));
        edit("被拒的签名");
        TestServers.waitFor(() -> "没有TOKEN".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("旧签名", right(profile, R.id.ci_signature));

        app.tokens.put("t106", 106);
        click(profile.findViewById(R.id.ci_name));
        edit("表里的名");
        TestServers.waitFor(() -> "表里的名".equals(right(profile, R.id.ci_name)));
        // The name reaches the table and the preferences, while the sign stays the old one in
        // both.
        assertEquals("表里的名", row.get("name").getAsString());
        assertEquals("旧签名", row.get("sign").getAsString());
        assertEquals("表里的名", prefs().getName());
        assertEquals("旧签名", prefs().getSign());

        // With USE_LOCAL_SIGN off, the signature goes to the table, and the later name save leaves
        // it in place.
        AppConfig.USE_LOCAL_SIGN = false;
        click(profile.findViewById(R.id.ci_signature));
        edit("混合路径的签名");
        TestServers.waitFor(() -> "混合路径的签名".equals(row.get("sign").getAsString()));
        click(profile.findViewById(R.id.ci_name));
        edit("再改的名");
        TestServers.waitFor(() -> "再改的名".equals(row.get("name").getAsString()));
        assertEquals("混合路径的签名", row.get("sign").getAsString());
        assertEquals("混合路径的签名", prefs().getSign());
    }

    @Test
    public void bindPhoneSendsACodeCountsDownAndSavesThePhone() {
        JsonObject row = signIn(107, "绑定者", "");
        ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        BindPhoneActivity bind = controller.get();
        EditText phone = bind.findViewById(R.id.et_phone);
        EditText code = bind.findViewById(R.id.et_code);
        Button getCode = bind.findViewById(R.id.btn_get_code);

        phone.setText("12345");
        click(getCode);
        // "12345" is refused with an error on the phone field, and no code is requested.
        assertEquals("手机号码不符合要求！", phone.getError().toString());

        phone.setText("13800138107");
        click(getCode);
        // A valid number disables the button, and the server records a code for it.
        TestServers.waitFor(() -> !getCode.isEnabled() && app.codes.containsKey("13800138107"));
        // The countdown starts at 60 and reaches 59 a second later.
        assertEquals("60秒后重试", getCode.getText().toString());
        TestServers.waitFor(() -> "59秒后重试".equals(getCode.getText().toString()));

        click(bind.findViewById(R.id.btn_check_phone));
        // Confirming without a code sets an error on the code field.
        assertEquals("请输入验证码！", code.getError().toString());
        // Picks a code that differs from the recorded one, whatever that is, so the server must
        // reject it.
        code.setText("000000".equals(app.codes.get("13800138107")) ? "111111" : "000000");
        click(bind.findViewById(R.id.btn_check_phone));
        TestServers.waitFor(() -> "验证码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        code.setText(app.codes.get("13800138107"));
        click(bind.findViewById(R.id.btn_check_phone));
        // With the right code the screen closes, and the phone is saved in the preferences and on
        // the row.
        TestServers.waitFor(bind::isFinishing);
        assertEquals("13800138107", prefs().getPhone());
        assertEquals("13800138107", row.get("phone").getAsString());
        controller.destroy();
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        JsonObject row = signIn(108, "换头像", avatarUrl("p108.png"));
        SetupPhotoActivity unchanged = Robolectric.buildActivity(SetupPhotoActivity.class).setup().get();
        // Saving with no new photo just closes the screen.
        click(unchanged.findViewById(R.id.save));
        assertTrue(unchanged.isFinishing());

        SetupPhotoActivity photo = Robolectric.buildActivity(SetupPhotoActivity.class).setup().get();
        ImageView icon = photo.findViewById(R.id.activity_my_icon);
        TestServers.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 1);
        ShadowActivity shadow = shadowOf(photo);

        click(photo.findViewById(R.id.ci_camera));
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        // The camera is started with request 100, and its result starts request 101.
        assertEquals(100, camera.requestCode);
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(101, shadow.getNextStartedActivityForResult().requestCode);

        // As after a fresh install where the camera was never used, the photo folder is missing.
        File folder = new File(Environment.getExternalStorageDirectory(), "yzc/photo");
        // The camera step has created this folder; its files are removed first because File.delete
        // fails on a non-empty directory.
        for (File file : folder.listFiles()) {
            assertTrue(file.delete());
        }
        assertTrue(folder.delete());
        click(photo.findViewById(R.id.ci_photo));
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        // The gallery uses request 102, and the picked URI is passed on to a crop intent.
        assertEquals(102, gallery.requestCode);
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.parse("content://media/1"), crop.intent.getData());

        // Writing here needs the folder again, so the gallery flow must have recreated it, or
        // FileOutputStream would throw.
        File cropped = new File(Environment.getExternalStorageDirectory(), "yzc/photo/phototmp.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(PNG);
        }
        // Clearing the icon shows that the crop result sets a new drawable.
        icon.setImageDrawable(null);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(icon.getDrawable() != null);

        photo.onBackPressed();
        // Back with unsaved changes asks first, and the negative button keeps the screen open.
        assertEquals("是否放弃修改？", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertFalse(photo.isFinishing());

        click(photo.findViewById(R.id.save));
        // Save uploads the photo; the new address lies under /upload/, matches the row, has a
        // local copy at the icon path and serves as many bytes as the PNG.
        TestServers.waitFor(photo::isFinishing);
        String address = prefs().getPhoto();
        assertTrue(address.startsWith(AppConfig.SERVER + "/upload/"));
        assertEquals(address, row.get("photo").getAsString());
        assertTrue(new File(FileUtils.buildIconPath(address)).exists());
        assertEquals(PNG.length, new URL(address).openStream().readAllBytes().length);
    }
}
