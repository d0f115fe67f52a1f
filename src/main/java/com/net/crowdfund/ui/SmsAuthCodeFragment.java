/*
 * Fragment form of the SMS auth-code screen. It reuses the activity_register layout, hides its
 * toolbar, checks the number with FileUtils.isPhoneNumber and starts SendAuthCodeTask reporting to
 * SmsAuthCodeFragmentCallback. The network-use and privacy texts open CommonWebviewActivity on the
 * matching AppConfig URL. Views are bound in onActivityCreated, so nothing may touch them before
 * that point.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.log.Logger;
import com.net.crowdfund.ui.task.SendAuthCodeTask;
import com.net.crowdfund.util.FileUtils;

public class SmsAuthCodeFragment extends BaseFragment implements View.OnClickListener {

    public static final Logger logger = App.loggerFactory.getLogger(SmsAuthCodeFragment.class.getSimpleName());
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    SendAuthCodeTask sendCodeTask;

    @Bind(R.id.phone) EditText mPhoneView;
    @Bind(R.id.get_check_number_button) Button mBtnGetCheckNumber;
    @Bind(R.id.network_use_textview) TextView mTvNetwork;
    @Bind(R.id.privacy_textview) TextView mTvPrivacy;
    @Bind(R.id.auth_code_tip) TextView mTvAuthCodeTip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied
        // against the container.
        return inflater.inflate(R.layout.activity_register, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view made in onCreateView, so binding here finds every id of that
        // layout.
        ButterKnife.bind(this, getView());
        toolbar.setVisibility(View.GONE);
        mBtnGetCheckNumber.setOnClickListener(this);
        mTvNetwork.setOnClickListener(this);
        mTvPrivacy.setOnClickListener(this);
        // auth_code_tip gets the listener, but onClick has no case for it, so clicks on it do
        // nothing.
        mTvAuthCodeTip.setOnClickListener(this);
        mPhoneView.addTextChangedListener(new FragmentPhoneTextWatcher(this));
    }

    final void goToResetPwd(String token){
        Intent intent = new Intent();
        intent.setClass(getContext(), ResetPwdActivity.class);
        // Always sends from as 0, unlike the activity, which forwards its fromType.
        intent.putExtra("from", 0);
        intent.putExtra("phone", mPhoneView.getText().toString());
        intent.putExtra("token", token);
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openWebPage(String title, String url){
        Intent toWebActivity = new Intent(getContext(), CommonWebviewActivity.class);
        toWebActivity.putExtra("title", title);
        toWebActivity.putExtra("url", url);
        toWebActivity.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toWebActivity);
    }

    final boolean isPhoneValid() {
        String phone = mPhoneView.getText().toString();
        // Unlike the activity's regex check, the number rule here is whatever
        // FileUtils.isPhoneNumber decides.
        return !TextUtils.isEmpty(phone) && FileUtils.isPhoneNumber(phone);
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
        // Same guard as the activity, but the task gets getContext() and a second argument of 1.
        if(sendCodeTask == null && validatePhone()){
            showProgressDialog();
            sendCodeTask = new SendAuthCodeTask(getContext(), new SmsAuthCodeFragmentCallback(this));
            sendCodeTask.execute(mPhoneView.getText().toString(), String.valueOf(1));
        }
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.get_check_number_button:
                requestAuthCode();
                break;
            case R.id.network_use_textview:
                // Both links pass an empty title, so CommonWebviewActivity receives title as an
                // empty string.
                openWebPage("", AppConfig.NETWORK_USE_URL);
                break;
            case R.id.privacy_textview:
                openWebPage("", AppConfig.PRIVACY_URL);
                break;
        }
    }
}
