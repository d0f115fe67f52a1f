/*
 * Collects a phone number and requests an SMS auth code for it. The launching Intent's from extra
 * decides fromType and whether the statement is hidden. The button validates the number, shows
 * progress and starts SendAuthCodeTask with SmsAuthCodeCallback. goToResetPwd carries the number,
 * a token and fromType on to ResetPwdActivity.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.log.Logger;
import com.net.crowdfund.ui.task.SendAuthCodeTask;

public class SmsAuthCodeActivity extends BaseActivity implements View.OnClickListener {

    public static final Logger logger = App.loggerFactory.getLogger(SmsAuthCodeActivity.class.getSimpleName());

    SendAuthCodeTask sendCodeTask;

    @Bind(R.id.phone) EditText mPhoneView;
    @Bind(R.id.get_check_number_button) Button mBtnGetCheckNumber;
    @Bind(R.id.auth_code_tip) TextView mTvAuthCodeTip;
    @Bind(R.id.register_statement) LinearLayout mLlStatement;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Stays 0 unless the from extra names LoginFragment (1) or MyInformationActivity (2). It is
     * forwarded as the from extra to ResetPwdActivity.
     */
    private int fromType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it precedes the
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initToolbar();
        initFromIntent();
        mBtnGetCheckNumber.setOnClickListener(this);
    }

    private void initToolbar(){
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new SmsAuthCodeFinishClickListener(this));
    }

    private void initFromIntent(){
        // getExtras() is dereferenced directly, so the launching Intent must carry an extras
        // bundle. A missing from key falls back to an empty string.
        String from = getIntent().getExtras().getString("from", "");
        if(!TextUtils.isEmpty(from)){
            if(LoginFragment.class.getSimpleName().equals(from)){
                fromType = 1;
            }else if(MyInformationActivity.class.getSimpleName().equals(from)){
                fromType = 2;
            }

            // Any non-empty from, even one matching neither class, hides the statement and
            // switches the tip to the reset-password text, while fromType stays 0.
            mLlStatement.setVisibility(View.GONE);
            mTvAuthCodeTip.setText(R.string.reset_pwd_tip);
        }
        mPhoneView.addTextChangedListener(new PhoneTextWatcher(this));
    }

    final void goToResetPwd(String token){
        Intent intent = new Intent();
        intent.setClass(this, ResetPwdActivity.class);
        intent.putExtra("from", fromType);
        intent.putExtra("phone", mPhoneView.getText().toString());
        intent.putExtra("token", token);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ResetPwdActivity in the task and clears the
        // activities above it.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    final boolean isPhoneValid() {
        String phone = mPhoneView.getText().toString();
        return !TextUtils.isEmpty(phone) && isValidPhone(phone);
    }

    private boolean validatePhone() {
        boolean valid = isPhoneValid();
        // Reset errors.
        mPhoneView.setError(null);
        // Check for a valid Phone.
        if (!valid) {
            mPhoneView.setError(getString(R.string.error_invalid_phone));
        }
        return valid;
    }

    private void requestAuthCode(){
        // Proceeds only while sendCodeTask is null and the number validates. The second task
        // argument is 2 here, versus 1 in SmsAuthCodeFragment.
        if(sendCodeTask == null && validatePhone()){
            showProgressDialog();
            sendCodeTask = new SendAuthCodeTask(this, new SmsAuthCodeCallback(this));
            sendCodeTask.execute(mPhoneView.getText().toString(), String.valueOf(2));
        }
    }

    public boolean isValidPhone(String phone) {
        if(TextUtils.isEmpty(phone)){
            return false;
        }
        // Must match the whole string: 11 digits, a leading 1, then 3, 5 or 8. For example
        // 13812345678 passes, while 12812345678 and the 10-digit 1381234567 fail.
        String pattern = "[1][358]\\d{9}";
        return phone.matches(pattern);
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.get_check_number_button:
                requestAuthCode();
                break;
        }
    }


}
