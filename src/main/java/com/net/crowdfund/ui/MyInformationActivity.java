/*
 * Shows the user's profile as a list of tappable rows, edits name, gender, email and signature in
 * dialogs, and opens other screens for the remaining rows. Account data is loaded once from the
 * app's user session into userSession and userInfo. refreshInfo then either queries the server
 * through getUserInfo or, with remote loading off, fills the rows from the session and fetches the
 * avatar. Each server request keeps its task in a field that blocks a repeat while set, and Gson
 * helpers turn reply rows into typed lists.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.photo.AvatarDownloadTask;
import com.net.crowdfund.http.AuthStateInfo;
import com.net.crowdfund.http.UserInfo;
import com.net.crowdfund.http.UserInfoPreferences;
import com.net.crowdfund.http.common.QueryResponseTask;
import com.net.crowdfund.http.common.SecondaryRequestTask;
import com.net.crowdfund.ui.task.UpdateAvatarTask;
import com.net.crowdfund.ui.widget.ContentItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyInformationActivity extends BaseActivity {
    @Bind(R.id.ci_my_icon)
    ContentItem ciMyIcon;
    @Bind(R.id.ci_name)
    ContentItem ciName;
    @Bind(R.id.ci_sex)
    ContentItem ciSex;
    @Bind(R.id.ci_grade)
    ContentItem ciGrade;
    @Bind(R.id.ci_phone)
    ContentItem ciPhone;
    @Bind(R.id.ci_mail)
    ContentItem ciMail;
    @Bind(R.id.ci_signature)
    ContentItem ciSignature;
    @Bind(R.id.ci_location)
    ContentItem ciLocation;
    @Bind(R.id.ci_goods_location)
    ContentItem ciGoodsLocation;
    @Bind(R.id.ci_identification)
    ContentItem ciIdentification;
    @Bind(R.id.ci_modify_pwd)
    ContentItem ciModifyPwd;
    @Bind(R.id.content_frame)
    LinearLayout contentFrame;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the cached session; loadAccount sets it once, and both refreshInfo paths and all three
     * request builders read token and userid from it, so it must be loaded before any of them run.
     */
    UserInfoPreferences userSession = null;

    UserInfo userInfo = null;
    /**
     * Each of these three task fields also acts as an in-flight guard: its request method starts a
     * new task only while the field is null, and the methods here only ever assign it.
     */
    SecondaryRequestTask updateTask = null;
    QueryResponseTask userInfoTask = null;
    QueryResponseTask authStateTask = null;
    /**
     * Only authStateText changes this flag; because it starts true, the identification row opens
     * even before any auth state has been read.
     */
    private boolean identifiable = true;//认证状态的显示控制,true可编辑重新认证,false不允许编辑

    /**
     * Gender index chosen in the dialog, using the same 0..2 positions as the dialog's item array;
     * showGenderDialog seeds it from the session and each item click overwrites it.
     */
    int selectedSex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        ButterKnife.bind(this);

        // loadAccount has to run before refreshInfo, which reads userSession;
        // initNavigationToolbar needs the views bound just above.
        loadAccount();
        initNavigationToolbar();
        refreshInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAccount();
        refreshInfo();
    }

    @OnClick({R.id.ci_my_icon,
            R.id.ci_name,
            R.id.ci_sex,
            R.id.ci_grade,
            R.id.ci_phone,
            R.id.ci_mail,
            R.id.ci_signature,
            R.id.ci_location,
            R.id.ci_goods_location,
            R.id.ci_identification,
            R.id.ci_modify_pwd
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ci_my_icon:
                Intent intent = new Intent(this, SetupPhotoActivity.class);
                // With CLEAR_TOP, if the target activity is already in the task, the activities
                // above it are finished instead of a new copy being stacked on top; every screen
                // opened here uses it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.ci_name:
                showNameDialog();
                break;
            case R.id.ci_sex:
                showGenderDialog();
                break;
            case R.id.ci_phone:
                Intent itp = new Intent(this, BindPhoneActivity.class);
                itp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(itp);
                break;
            case R.id.ci_grade:
                Intent itg = new Intent(this, GradeActivity.class);
                itg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(itg);
                break;
            case R.id.ci_mail:
                showEmailDialog();
                break;
            case R.id.ci_signature:
                showSignatureDialog();
                break;
            case R.id.ci_location://地址
                openLocation();
                break;
            case R.id.ci_goods_location:
                Intent its = new Intent(this, CommonWebviewActivity.class);
                its.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                its.putExtra("url", AppConfig.GOODS_ADDRESS_URL);
                startActivity(its);
                break;
            case R.id.ci_identification:
                // The auth page opens only while identifiable is true; after authStateText has
                // seen state 1 or 3, the tap does nothing.
                if (identifiable) {
                    Intent itsi = new Intent(this, CommonWebviewActivity.class);
                    itsi.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    itsi.putExtra("url", AppConfig.AUTH_URL);
                    startActivity(itsi);
                }
                break;
            case R.id.ci_modify_pwd:
                openChangePassword();
                break;
            default:
                break;

        }
    }

    private void initNavigationToolbar() {
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
    }

    private void loadAccount() {
        // The null check makes this a one-time load: later calls, such as the one from onResume,
        // keep the UserInfo read the first time and do not reread the stored profile.
        if (userSession == null) {
            userSession = App.getInstance(this).getUserInfo();
            userInfo = userSession.loadUserInfo();
        }
    }

    private void refreshInfo() {
        // With remote loading on, everything is handed to getUserInfo and its listener; otherwise
        // the rows are filled directly from the session.
        if (AppConfig.REMOTE_USER_INFO) {
            getUserInfo();
        } else {
            // The launcher icon stays in place until the avatar download below reports back.
            ciMyIcon.setIconMiddle(R.mipmap.ic_launcher);
            ciName.setTextRight(userSession.getName());
            ciSex.setTextRight(genderText(userSession.getSex()));
            ciGrade.setTextRight(memberLevelText(userSession.getGrade()));
            ciPhone.setTextRight(userSession.getPhone());
            ciMail.setTextRight(userSession.getEmail());
            ciSignature.setTextRight(userSession.getSign());
            new AvatarDownloadTask(this, new AvatarDownloadTask.IconDownloadListener() {
                @Override
                public void onComplete(Bitmap bitmap, String msg) {
                    // The downloaded image is shown only when the bitmap is non-null and the
                    // message is non-empty; in every other case the launcher icon is set again.
                    if (bitmap != null && !TextUtils.isEmpty(msg)) {
                        ciMyIcon.setIconMiddle(bitmap);
                    } else {
                        ciMyIcon.setIconMiddle(R.mipmap.ic_launcher);
                    }
                }
            }).execute(userSession.getPhoto());

            // Both callbacks of this task finish the activity, so a not-logged-in reply or an
            // exception closes the screen.
            UpdateAvatarTask updateAvatarTask = new UpdateAvatarTask(this, new UpdateAvatarTask.AvatarResponseListener() {
                @Override
                public void onUnlogin(UserInfo userInfo, String msg) {
                    finish();
                }

                @Override
                public void onException(String tip, String msg) {
                    finish();
                }
            });

            // The request body carries only the session's userid and token.
            JsonObject object = new JsonObject();
            object.addProperty("userid", userSession.getUserid());
            object.addProperty("token", userSession.getToken());
            updateAvatarTask.execute(object);
        }

    }

    final void fillUserInfo() {
        // The launcher icon is set only when the photo value is empty; loadAvatar still runs
        // afterwards in both cases, and its callback decides the final image.
        if (TextUtils.isEmpty(userInfo.getPhoto())) {
            ciMyIcon.setIconMiddle(R.mipmap.ic_launcher);
        }
        ciName.setTextRight(userInfo.getName());
        ciSex.setTextRight(genderText(userInfo.getSex()));
        ciGrade.setTextRight(memberLevelText(userInfo.getGrade()));
        ciPhone.setTextRight(userInfo.getPhone());
        ciMail.setTextRight(userInfo.getEmail());
        ciSignature.setTextRight(userInfo.getSign());

        loadAvatar();
    }

    private void loadAvatar() {
        // The download uses userInfo's photo value, so userInfo must already hold the profile that
        // was just shown.
        AvatarDownloadTask IconTask = new AvatarDownloadTask(this, new IconLoadCallback(this));
        IconTask.execute(userInfo.getPhoto());
    }

    /**
     * Maps the stored code to a label: 1 and 2 give the two gender labels, while 0 and any other
     * value give an empty string, so the dialog's first item is displayed as a blank.
     */
    String genderText(int sex) {
        switch (sex) {
            case 0:
                return "";
            case 1:
                return "男";
            case 2:
                return "女";
        }
        return "";
    }

    /**
     * Levels 0 and 1 and any value outside 0..5 share the entry-level label; for example, 7
     * matches no case and reaches the final return.
     */
    private String memberLevelText(int level) {
        switch (level) {
            case 0:
            case 1:
                return "初级大众会员";
            case 2:
                return "黄金会员";
            case 3:
                return "铂金会员";
            case 4:
                return "钻石会员";
            case 5:
                return "高级会员";
        }
        return "初级大众会员";
    }

    /**
     * Returns the label for an auth state and, as a side effect, sets identifiable, which gates
     * the identification row in onClick. A value outside 0..3 returns the not-verified label and
     * leaves identifiable unchanged.
     */
    String authStateText(int authstate) {
        String string = "未认证";
        switch (authstate) {
            case 0:
                string = "未认证";
                identifiable = true;//还可以认证
                break;
            case 1:
                string = "认证通过";
                identifiable = false;//已经认证完成,不允许再次提交
                break;
            case 2:
                string = "认证失败";
                identifiable = true;//还可以继续认证
                break;
            case 3:
                string = "审核中";
                identifiable = false;//已经提交,等待审核的状态
                break;
        }
        return string;
    }

    private void showGenderDialog() {
        final String[] items = {"保密", "男", "女"};
        // Seeded from the session so that pressing OK without a new pick keeps the current gender;
        // the same session value is passed as the pre-checked item.
        selectedSex = userSession.getSex();

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("设置性别");

        alertBuilder.setSingleChoiceItems(items, userSession.getSex(),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Records the pick and clears the dialog's showing flag; the OK or cancel
                        // handler later sets it back through cancelDialog.
                        selectedSex = which;
                        clearDialogShowing(dialog);
                    }
                });

        alertBuilder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancelDialog runs first, so the flag is restored and the dialog is
                        // cancelled before SexConfirmListener is called with the same dialog and
                        // button index.
                        cancelDialog(dialog);

                        new SexConfirmListener(MyInformationActivity.this).onClick(dialog, which);

                    }
                });
        alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelDialog(dialog);
            }
        });

        alertBuilder.show();
    }

    /**
     * Writes false into the private mShowing field declared two superclasses above the dialog's
     * runtime class. Any reflection failure is only printed, leaving the flag as it was;
     * setDialogShowing is the mirror that writes true.
     */
    void clearDialogShowing(DialogInterface dialog) {
        try {
            // Resets the dialog's private mShowing flag via reflection
            Field field = dialog.getClass().getSuperclass()
                    .getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

    void setDialogShowing(DialogInterface dialog) {
        try {
            // Sets the dialog's private mShowing flag via reflection
            Field field = dialog.getClass().getSuperclass()
                    .getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters: the showing flag is written back to true before cancel(), undoing an earlier
     * clearDialogShowing on the same dialog.
     */
    void cancelDialog(DialogInterface dialog) {
        setDialogShowing(dialog);
        dialog.cancel();
    }

    private void showNameDialog() {
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_edittext, null);
        EditText editText = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(linearLayout);
        builder.setTitle("设置昵称");

        editText = (EditText) linearLayout.findViewById(R.id.edittext);
        editText.setText(userSession.getName());
        // NameDialogListener receives the EditText so it can read the edited text; the name dialog
        // uses CancelNameDialogListener, while the email and signature dialogs share
        // CancelDialogListener.
        builder.setPositiveButton("确定", new NameDialogListener(this, editText));
        builder.setNegativeButton("取消", new CancelNameDialogListener(this));
        // Not cancelable, so the back key and outside taps cannot close it; only the two buttons
        // can.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Follows the same layout and flow as showNameDialog, prefilled with the session email.
     */
    private void showEmailDialog() {
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_edittext, null);
        EditText editText = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(linearLayout);
        builder.setTitle("设置邮箱");

        editText = (EditText) linearLayout.findViewById(R.id.edittext);
        editText.setText(userSession.getEmail());
        builder.setPositiveButton("确定", new EmailDialogListener(this, editText));
        builder.setNegativeButton("取消", new CancelDialogListener(this));
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Follows the same flow again, prefilled with the session signature.
     */
    private void showSignatureDialog() {
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_edittext, null);
        EditText editText = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(linearLayout);
        builder.setTitle("设置签名");
        editText = (EditText) linearLayout.findViewById(R.id.edittext);
        editText.setText(userSession.getSign());
        builder.setPositiveButton("确定", new SignEditDialogClickListener(this, editText));
        builder.setNegativeButton("取消", new CancelDialogListener(this));
        builder.setCancelable(false);
        builder.show();
    }

    private void openChangePassword() {
        Intent intent = new Intent();
        intent.setClass(this, SmsAuthCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "from" extra is this class's simple name, the string "MyInformationActivity".
        intent.putExtra("from", MyInformationActivity.class.getSimpleName());

        startActivity(intent);
    }

    private void openLocation() {
        Intent intent = new Intent();
        intent.setClass(this, WaitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

    private void getUserInfo() {
        // While an earlier query task is still referenced, the call only logs and returns, so
        // neither a second query nor a second progress dialog starts.
        if (userInfoTask != null) {
            Log.d("===>", "getUserInfo " + "正在后台更新，请稍后重试");
            return;
        }

        userInfoTask = new QueryResponseTask(getApplicationContext(), new UserInfoLoadListener(this));

        JsonObject req = new JsonObject();
        req.addProperty("token", userSession.getToken());
        req.addProperty("__table", "crowdfund_usr");
        // The unary plus leaves the numeric userid unchanged before concatenation; for example,
        // userid 42 gives the filter userid=42.
        req.addProperty("__where", "userid=" + +userSession.getUserid());
        userInfoTask.execute(req);

        showProgressDialog();

    }

    final void updateUserInfo() {
        if (updateTask != null) {
            Log.d("===>", "updateUserInfo " + "正在后台更新，请稍后重试");
            return;
        }

        // Every editable column is taken from userInfo rather than userSession, so a caller must
        // write the edited value into userInfo before calling this.
        updateTask = new SecondaryRequestTask(getApplicationContext(), new SaveInfoCallback(this));

        JsonObject req = new JsonObject();
        req.addProperty("token", userSession.getToken());
        req.addProperty("__table", "crowdfund_usr");
        req.addProperty("__where", "userid=" + +userSession.getUserid());
        req.addProperty("name", userInfo.getName());
        req.addProperty("sex", userInfo.getSex());
        req.addProperty("grade", userInfo.getGrade());
        req.addProperty("phone", userInfo.getPhone());
        req.addProperty("email", userInfo.getEmail());
        req.addProperty("sign", userInfo.getSign());
        req.addProperty("photo", userInfo.getPhoto());

        updateTask.execute(req);

        showProgressDialog();

    }

    /**
     * Uses the same guard and filter as getUserInfo but queries the auth table; unlike the other
     * two requests, it shows no progress dialog.
     */
    final void getAuthState() {
        if (authStateTask != null) {
            Log.d("===>", "getAuthState " + "正在后台更新，请稍后重试");
            return;
        }

        authStateTask = new QueryResponseTask(getApplicationContext(), new AuthStateLoadListener(this));

        JsonObject req = new JsonObject();
        req.addProperty("token", userSession.getToken());
        req.addProperty("__table", "crowdfund__authbase");
        req.addProperty("__where", "userid=" + +userSession.getUserid());
        authStateTask.execute(req);
    }

    /**
     * Converts each reply row into a UserInfo with Gson. A null input gives an empty list, and
     * rows that throw JsonSyntaxException or convert to null are skipped. Input order is kept, but
     * the result may be shorter: for example, three rows with one malformed give two entries.
     */
    List<UserInfo> parseUserInfos(List<JsonObject> infos) {
        List<UserInfo> resultList = new ArrayList<>();

        if (infos != null) {

            UserInfo tmp = null;
            Gson gson = new Gson();
            for (JsonObject jsonObj : infos) {

                try {
                    tmp = gson.fromJson(jsonObj, new UserInfoTypeToken(this).getType());

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    tmp = null;
                }
                if (tmp != null) {
                    resultList.add(tmp);
                }
            }
        }

        return resultList;
    }

    /**
     * Performs the same conversion for AuthStateInfo rows, with the same null-input and skip rules
     * as parseUserInfos.
     */
    List<AuthStateInfo> parseAuthStates(List<JsonObject> infos) {
        List<AuthStateInfo> resultList = new ArrayList<>();

        if (infos != null) {

            AuthStateInfo tmp = null;
            Gson gson = new Gson();
            for (JsonObject jsonObj : infos) {

                try {
                    tmp = gson.fromJson(jsonObj, new AuthStateTypeToken(this).getType());

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    tmp = null;
                }
                if (tmp != null) {
                    resultList.add(tmp);
                }
            }
        }

        return resultList;
    }
}
