/*
 * Lets the user type a verification code and a new password twice, then sends either a register
 * request or a change-password request, chosen by the "from" intent extra. onCreate binds the
 * views and reads the extras. It then starts a 60-second CountdownTask and disables the resend
 * button, which later asks AuthCodeTask for a new code. submit checks all three fields, builds a
 * JSON body and runs one task. That task's field also acts as a lock against repeated submits. The
 * two goto methods return to earlier screens using CLEAR_TOP.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.http.UserInfoPreferences;
import com.net.crowdfund.log.Logger;
import com.net.crowdfund.ui.task.AuthCodeTask;
import com.net.crowdfund.ui.task.ChangePasswordTask;
import com.net.crowdfund.ui.task.RegisterTask;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener,TextView.OnEditorActionListener{
	public static final Logger logger = App.loggerFactory.getLogger(ResetPwdActivity.class.getSimpleName());
	
	@Bind(R.id.auth_code)EditText mEtAuthCode;
	@Bind(R.id.new_password)EditText mEtNewPwd;
	@Bind(R.id.new_password_again)EditText mEtNewPwdCheck;
	@Bind(R.id.complete_btn)Button mBtnComplete;
	@Bind(R.id.wait_second_btn)Button mBtnWait;
	@Bind(R.id.toolbar)Toolbar toolbar;
	
	/**
	 * Chooses the flow. 0, which is also the default when the extra is missing, sends a register
	 * request with phone and token. 1 or 2 sends a change request built from the stored user info.
	 */
	int fromType = 0;
	/**
	 * readIntentExtras overwrites these defaults, and getStringExtra gives null when an extra is
	 * absent, so phone and token can end up null.
	 */
	String phone = "";
	String token = "";
	
	/**
	 * Each task field stays null until submit starts that kind of task; while it is set, submit
	 * refuses to start another one.
	 */
	RegisterTask registerTask;
	ChangePasswordTask changePwdTask;
	/**
	 * Created once in onCreate and cancelled in onDestroy so the count does not outlive the
	 * screen.
	 */
	CountdownTask countdownTask;
	
	private void setupToolbar() {
		toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
		toolbar.setNavigationOnClickListener(new GoHomeOnClickListener(ResetPwdActivity.this));	
		
	}
	
	//密码长度 6-16 位
	private boolean isValidPassword(String password) {
		// Counts string length. For example, "abcde" (5) fails, "abcdef" (6) passes, and a
		// 17-character password fails.
		return password.length() >= 6 && password.length() <= 16;
	}
	
	/**
	 * Must run before any click, because both the code request and submit read fromType, phone and
	 * token.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		fromType = intent.getIntExtra("from", 0);
		phone = intent.getStringExtra("phone");
		token = intent.getStringExtra("token");
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.complete_btn:
			submit();
			break;
		// Requests a fresh code for the phone from the intent, with a type that only tells register
		// apart from change. fromType 1 and 2 both send "2".
		case R.id.wait_second_btn:
			//fromType 为 0 时请求类型 1，否则为 2
			new AuthCodeTask(getApplicationContext(), new VerifyCodeCallback(ResetPwdActivity.this)).execute(phone, String.valueOf(fromType==0 ? 1 : 2));
			break;
		default:
			break;
		}
	}
	
	/**
	 * The checks run in a fixed order and each failing check overwrites focusView. Focus therefore
	 * lands on the last failing field in the order: password, confirmation, code. For example,
	 * password "abc" with an empty code sets two errors and focuses the code field.
	 */
	private void submit() {
		
		// Clearing old errors first means only the problems of the current attempt are shown.
		mEtAuthCode.setError(null);
		mEtNewPwd.setError(null);
		mEtNewPwdCheck.setError(null);
		
		String authCode = mEtAuthCode.getText().toString();
		String pwdStr = mEtNewPwd.getText().toString();
		String pwdCheck = mEtNewPwdCheck.getText().toString();
		
		boolean cancel = false;
		View focusView = null;
		
		//密码是否有效
		if(TextUtils.isEmpty(pwdStr) || !isValidPassword(pwdStr)) {
			mEtNewPwd.setError(getString(R.string.error_invalid_password));
			focusView = mEtNewPwd;
			cancel = true;
		} 
		
		//两次输入密码是否一致
		if (TextUtils.isEmpty(pwdCheck) || !pwdStr.equals(pwdCheck)) {
			// This runs even if the first check failed. Empty new and confirmation fields both get
			// errors, while "abc"/"abc" passes here and shows only the length error.
			mEtNewPwdCheck.setError(getString(R.string.error_unsame_password));
			focusView = mEtNewPwdCheck;
			cancel = true;
		}
		
		
		//验证码是否输入
		if (TextUtils.isEmpty(authCode)) {
			mEtAuthCode.setError(getString(R.string.auth_code_not_null));
			focusView = mEtAuthCode;
			cancel = true;
		}
				
		if (cancel) {
			//有错误内容，焦点获取
			focusView.requestFocus();
		} else {
			// The dialog is shown before a branch is chosen; the final else dismisses it again
			// because no request starts there.
			showProgressDialog();
			// Register flow: the body combines the token and phone from the intent with the typed
			// code and new password.
			if (fromType == 0 && registerTask == null) {
				registerTask = new RegisterTask(ResetPwdActivity.this, new RegisterCallback(ResetPwdActivity.this));
				JsonObject bodyJobj = new JsonObject();
				bodyJobj.addProperty("token", token);
				bodyJobj.addProperty("authcode", mEtAuthCode.getText().toString());
				bodyJobj.addProperty("password", mEtNewPwd.getText().toString());
				bodyJobj.addProperty("phone", phone);	
				registerTask.execute(bodyJobj);
			} else if ((fromType == 1 || fromType == 2) && changePwdTask == null) {		//任务锁，保证只提交一次请求
				changePwdTask = new ChangePasswordTask(ResetPwdActivity.this, new PasswordChangeCallback(ResetPwdActivity.this));
				
				// Change flow takes the name, user id and stored old password from the
				// preferences, so the old password is never typed on this screen.
				UserInfoPreferences pref = App.getInstance(this).getUserInfo();
				JsonObject bodyJobj = new JsonObject();
				bodyJobj.addProperty("username", pref.getName());
				bodyJobj.addProperty("userid", pref.getUserid());
				bodyJobj.addProperty("oldpassword", pref.getPassword());
				bodyJobj.addProperty("newpassword", mEtNewPwd.getText().toString());
				bodyJobj.addProperty("token", token);
				bodyJobj.addProperty("authcode", mEtAuthCode.getText().toString());
				changePwdTask.execute(bodyJobj);
			} else {
				// Reached when the matching task field is already set, and also for any fromType
				// other than 0, 1 or 2.
				Toast.makeText(ResetPwdActivity.this, "正在请求中，请稍后重试", Toast.LENGTH_LONG).show();
				dismissProgressDialog();
			}
		}
	}
	
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//可选，去掉title,但需要在setContentView之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_reset_pwd);
		
		// Binding must follow setContentView because the binder looks the views up in the inflated
		// layout, and every later step uses these fields.
		ButterKnife.bind(this);
		
		//toolbar
		setupToolbar();
		
		//获取传入的参数
		readIntentExtras();
		
		mEtAuthCode.setOnEditorActionListener(this);
		mEtNewPwd.setOnEditorActionListener(this);
		mEtNewPwdCheck.setOnEditorActionListener(this);
		
		//view事件点击监听
		mBtnComplete.setOnClickListener(this);
		mBtnWait.setOnClickListener(this);
		
		// The resend button is disabled as the 60-second count starts; the task receives the
		// activity and the total.
		if (countdownTask == null ) {			//只允许创建一次
			countdownTask = new CountdownTask(this);
			int total = 60;
			countdownTask.execute(total);			//倒计时60
			mBtnWait.setEnabled(false);
		}
	}
	
	//监听输入软键盘里某个按钮事件
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// R.id.reset is compared as an IME action id, and IME_NULL is what an Enter key press
		// reports. Either one submits from any of the three fields, and returning true consumes
		// the event.
		if(actionId == R.id.reset || actionId == EditorInfo.IME_NULL){
			submit();
			return true;
		}
		
		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(true) also interrupts the background work if it is running.
		if (countdownTask != null) {
			countdownTask.cancel(true);
		}
	}
	
	/**
	 * With CLEAR_TOP, an existing MyInformationActivity in the task is brought forward and the
	 * activities above it, including this one, are finished.
	 */
	final void gotoMyInformation() {
		Intent intent = new Intent();
		intent.setClass(ResetPwdActivity.this, MyInformationActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ResetPwdActivity.this.startActivity(intent);
	}
	
	/**
	 * Same pattern for the login screen.
	 */
	final void gotoLogin() {
		Intent intent = new Intent();
		intent.setClass(ResetPwdActivity.this, LoginMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ResetPwdActivity.this.startActivity(intent);
	}
}
