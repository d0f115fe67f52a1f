/*
 * Binds a phone number to the signed-in user in two steps. The get-code button validates the
 * number and sends it, with the stored user's token, through SendCodeTask. The check button
 * validates the number and a non-empty code, then sends userid, the token field and the code
 * through VerifyCodeTask. Results come back through the callback objects given the activity.
 * onCreate loads the user before any click can happen, which onClick depends on.
 */
package com.net.crowdfund.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.http.UserInfoPreferences;
import com.net.crowdfund.ui.task.SendCodeTask;
import com.net.crowdfund.ui.task.VerifyCodeTask;
import com.net.crowdfund.util.FileUtils;

public class BindPhoneActivity extends BaseActivity{
	
	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.et_phone) EditText etPhone;
	@Bind(R.id.et_code) EditText etCode;
	@Bind(R.id.btn_get_code) Button btnGetCode;
	@Bind(R.id.btn_check_phone) Button btnCheckPhone;
    /**
     * Filled by loadUser in onCreate; onClick dereferences it without a null check.
     */
    UserInfoPreferences user = null;
    String token = "";
	/**
	 * Cancelled with interruption in onDestroy; null means no countdown is running.
	 */
	BindPhoneCountdownTask pendingTask;

    private void loadUser() {
        user = App.getInstance(this).getUserInfo();
    }

	private void setupToolbar(){
		toolbar.setNavigationIcon(R.mipmap.back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BindPhoneActivity.this.finish();
			}
		});
	}

	@OnClick({R.id.btn_get_code, R.id.btn_check_phone})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_get_code:
			// An invalid number shows an error on the field and returns before any request is
			// built.
			if(!FileUtils.isPhoneNumber(etPhone.getText().toString())){
				etPhone.setError("手机号码不符合要求！");
				return;
			}

            SendCodeTask task = new SendCodeTask(getApplicationContext(), new BindPhoneCodeCallback(this));
            // Request body sent to SendCodeTask: {"token": stored user token, "phone": entered
            // number}.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("token", user.getToken());
            jsonObject.addProperty("phone", etPhone.getText().toString());
            task.execute(jsonObject);

			break;
		case R.id.btn_check_phone:
			if (!FileUtils.isPhoneNumber(etPhone.getText().toString())) {
				etPhone.setError("手机号码不符合要求！");
				return;
			}

			// Checked only after the phone passes, so at most one field shows an error per tap.
			if(TextUtils.isEmpty(etCode.getText().toString())){
				etCode.setError("请输入验证码！");
				return;
			}

            VerifyCodeTask verifyCodeTask = new VerifyCodeTask(getApplicationContext(), new BindPhoneBindCallback(this));
            // Uses the token field, not user.getToken(), alongside the stored userid and the
            // entered code.
            JsonObject verifyParams = new JsonObject();
            verifyParams.addProperty("userid", user.getUserid());
            verifyParams.addProperty("token", token);
            verifyParams.addProperty("authcode", etCode.getText().toString());
            verifyCodeTask.execute(verifyParams);

			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		ButterKnife.bind(this);
		loadUser();
		setupToolbar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a running countdown so it does not keep going after the screen is gone.
		if(pendingTask != null){
			pendingTask.cancel(true);
		}
	}
}
