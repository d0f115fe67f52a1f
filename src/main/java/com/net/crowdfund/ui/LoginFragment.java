/*
 * Login tab that inflates the login form and binds its views once the fragment's view exists. It
 * fills in a saved account and keeps the sign-in button enabled only while both fields pass the
 * FileUtils checks. Fields are checked again when they lose focus. A sign-in press or the
 * password's done action sends the username and password as JSON through a LoginTask. The
 * forgot-password link opens SmsAuthCodeActivity.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.data.AccountStore;
import com.net.crowdfund.log.Logger;
import com.net.crowdfund.ui.task.LoginTask;
import com.net.crowdfund.util.FileUtils;

public class LoginFragment extends BaseFragment
        implements View.OnClickListener,View.OnFocusChangeListener,
                    TextView.OnEditorActionListener{

    public static final Logger logger = App.loggerFactory.getLogger(LoginFragment.class.getSimpleName());

    /**
     * A non-null value blocks any new login attempt, so only one LoginTask runs from this fragment
     * at a time.
     */
    LoginTask loginTask = null;

    @Bind(R.id.account)
    AutoCompleteTextView mAccountView;
    @Bind(R.id.password)
    EditText mPasswordView;
    @Bind(R.id.login_progress)
    View mProgressView;
    @Bind(R.id.login_form)
    View mLoginFormView;
    @Bind(R.id.forget_pwd_textview)
    TextView mTvForgetPwd;
    @Bind(R.id.email_sign_in_button)
    Button mBtnSignIn;
    @Bind(R.id.wechat_imagebtn)
    ImageButton mIbWechat;
    @Bind(R.id.qq_imagebtn)
    ImageButton mIbQQ;
    @Bind(R.id.weibo_imagebtn)
    ImageButton mIbWeibo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_login,null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding happens here, not in onCreateView, because getView() returns the inflated view
        // only after onCreateView has returned.
        ButterKnife.bind(this,getView());
        mAccountView.setOnFocusChangeListener(this);
        mAccountView.addTextChangedListener(textWatcher);
        mPasswordView.setOnEditorActionListener(this);
        mPasswordView.setOnFocusChangeListener(this);
        mPasswordView.addTextChangedListener(textWatcher);
        mTvForgetPwd.setOnClickListener(this);
        mBtnSignIn.setOnClickListener(this);
        mIbWechat.setOnClickListener(this);
        mIbQQ.setOnClickListener(this);
        mIbWeibo.setOnClickListener(this);
        // Listeners are added before the saved account is filled in, so setting its text fires
        // textWatcher and updates the sign-in button.
        fillSavedAccount();
    }

    /**
     * Built when the fragment object is created, so it already exists when onActivityCreated
     * registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit of either field, so the button state always matches the current
            // text.
            updateSignInButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void fillSavedAccount() {
        AccountStore accountStore = new AccountStore(getContext());
        if (!TextUtils.isEmpty(accountStore.getAccount())) {
            mAccountView.setText(accountStore.getAccount());
        }
    }

    /**
     * FileUtils.isValidPassword and isValidAccount also accept empty input, so both fields must
     * also be non-empty for the button to be enabled.
     */
    final void updateSignInButton() {
        String password = mPasswordView.getText().toString();
        String account = mAccountView.getText().toString();
        if (FileUtils.isValidPassword(password) && !TextUtils.isEmpty(password) &&
                FileUtils.isValidAccount(account) && !TextUtils.isEmpty(account)) {
            mBtnSignIn.setEnabled(true);
        } else {
            mBtnSignIn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_sign_in_button:
                attemptLogin(); //login account
                break;
            case R.id.forget_pwd_textview:
                openSmsAuth(); //SMS authentication
                break;
        }
    }

    private void openSmsAuth() {
        Intent intent = new Intent();
        intent.setClass(getContext(), SmsAuthCodeActivity.class);
        // Tells SmsAuthCodeActivity it was opened from "LoginFragment".
        intent.putExtra("from", LoginFragment.class.getSimpleName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attemptLogin() {
        // Store values at the time of the login attempt.
        String email = mAccountView.getText().toString();
        String password = mPasswordView.getText().toString();
        // && stops early, so when the password check fails the account is not checked and its
        // error is not shown for this press.
        if (validatePassword() && !TextUtils.isEmpty(password) && validateAccount() && !TextUtils.isEmpty(email)) {
            if (null != loginTask) {
                // Shows a toast saying the last request has not finished and asking the user to
                // try again shortly.
                Toast.makeText(getContext(), "上次的请求未执行完成，请稍候重试！", Toast.LENGTH_LONG).show();
                return;
            }
            showProgressDialog();
            loginTask = new LoginTask(getContext(), new LoginSuccessCallback(this));
            JsonObject jsonObject = new JsonObject();
            // The text is read again from the views, so the JSON holds exactly what the fields
            // contain when the button is pressed.
            jsonObject.addProperty("username", mAccountView.getText().toString());
            jsonObject.addProperty("password", mPasswordView.getText().toString());
            loginTask.execute(jsonObject);
        }
    }

    /**
     * Clears any old error, sets the invalid-email error only when FileUtils rejects the text, and
     * returns that check's result.
     */
    private boolean validateAccount() {
        String email = mAccountView.getText().toString();
        boolean isValid = FileUtils.isValidAccount(email);
        mAccountView.setError(null);
        if (!isValid) {
            mAccountView.setError(getString(R.string.error_invalid_email));
        }
        return isValid;
    }

    private boolean validatePassword() {
        String password = mPasswordView.getText().toString();
        boolean isValid = FileUtils.isValidPassword(password);
        mPasswordView.setError(null);
        // Check for a valid password, if the user entered one.
        if (!isValid) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
        }

        return isValid;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.account:
                // Fields are validated only when they lose focus, not when they gain it.
                if (!hasFocus) {
                    validateAccount();
                }
                break;
            case R.id.password:
                if (!hasFocus) {
                    validatePassword();
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        // Returning true consumes the action only for the login id or IME_ACTION_DONE; other
        // actions keep their default handling.
        if (id == R.id.login || id == EditorInfo.IME_ACTION_DONE) {
            attemptLogin();
            return true;
        }
        return false;
    }
}
