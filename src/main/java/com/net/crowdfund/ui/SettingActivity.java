/*
 * Settings screen: a list of ContentItem rows that open other screens, clear the cache or log out.
 * onCreate inflates and binds the layout, sets back navigation and fills in the cache size. The
 * test row becomes visible only when TestModeChecker reports test mode. onClick reloads the saved
 * user info on every tap and treats an empty token as logged out. A logged-out user is sent to
 * login from the profile row, and the logout button does nothing.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.common.debug.TestModeChecker;
import com.net.crowdfund.http.UserInfo;
import com.net.crowdfund.http.UserInfoPreferences;
import com.net.crowdfund.log.Logger;
import com.net.crowdfund.ui.widget.ContentItem;
import com.net.crowdfund.util.CacheUtils;

public class SettingActivity extends BaseActivity {
	public static final Logger logger = App.loggerFactory.getLogger(SettingActivity.class.getSimpleName());

	@Bind(R.id.ci_my_information)ContentItem ciMyInformation;
	@Bind(R.id.ci_my_crowdfund)ContentItem ciMyCrowdfund;
	@Bind(R.id.ci_support_crowdfund)ContentItem ciSupportCrowdfund;
	@Bind(R.id.ci_clean_cache)ContentItem ciCleanCache;
	@Bind(R.id.ci_noti_setting)ContentItem ciNotiSetting;
	@Bind(R.id.ci_question)ContentItem ciQuestion;
	@Bind(R.id.ci_feedback)ContentItem ciFeedback;
	@Bind(R.id.ci_about)ContentItem ciAbout;
	@Bind(R.id.btn_logout)Button btnLogout;
	@Bind(R.id.toolbar)Toolbar toolbar;
	@Bind(R.id.content_frame)LinearLayout contentFrame;
	/**
	 * Extra row that opens a local demo page in the web view screen.
	 */
	@Bind(R.id.test)ContentItem test;
	
	private void setupToolbar() {
		toolbar.setNavigationIcon(R.mipmap.back);              //toolbar 返回图标
		toolbar.setNavigationOnClickListener(new SettingFinishClickListener(SettingActivity.this)); 
	}
	
	/**
	 * Must run after ButterKnife.bind because it writes to bound views.
	 */
	private void initContent() {
		updateCacheSize();
		if (new TestModeChecker().isTestMode()) {
			test.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Any exception while measuring the cache is printed and swallowed, so the right-hand text
	 * keeps its previous value.
	 */
	private void updateCacheSize() {
		try {
			ciCleanCache.setTextRight(CacheUtils.getCacheSize(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Private, so it is reached only from the my-crowdfund row below.
	 */
	private void gotoWaitActivity() {
		Intent intent = new Intent();
		intent.setClass(SettingActivity.this, WaitActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		SettingActivity.this.startActivity(intent);
	}
	
	@OnClick({R.id.ci_my_information, R.id.ci_my_crowdfund, R.id.ci_support_crowdfund, R.id.ci_clean_cache, R.id.ci_noti_setting
		, R.id.ci_question, R.id.ci_feedback, R.id.ci_about, R.id.test, R.id.btn_logout})
	public void onClick(View view) {
		
		// Preferences are read fresh on each click, so a login or logout done elsewhere is seen.
		// The token is the only thing the two checks below look at.
		UserInfoPreferences pref = new UserInfoPreferences(this);
		final UserInfo userInfo = pref.loadUserInfo();
		
		switch (view.getId()) {
		case R.id.ci_my_information:
			// An empty or null token counts as logged out: the user gets a toast and the login
			// screen instead of the profile.
			if(!TextUtils.isEmpty(userInfo.getToken())){
				Intent intent1 = new Intent(SettingActivity.this, MyInformationActivity.class);	
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent1);
			}else{
				Toast.makeText(getApplicationContext(), "您尚未登录，请登录！", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(SettingActivity.this, LoginMainActivity.class);	
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
		case R.id.ci_my_crowdfund:
			gotoWaitActivity();
			break;
		case R.id.ci_support_crowdfund:
			// Opens an external page through ACTION_VIEW, leaving the system to pick the app that
			// shows it.
			Uri uri = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.net.crowdfund");  
			Intent it = new Intent(Intent.ACTION_VIEW, uri);  
			startActivity(it);  
			break;
		case R.id.ci_clean_cache:
			// The size is recomputed right after clearing so the row shows the new figure at once.
			CacheUtils.clearCache(SettingActivity.this);
			updateCacheSize();
			break;
		case R.id.ci_noti_setting:
			Intent intent2 = new Intent(SettingActivity.this, NotificationSettingActivity.class);	
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
			break;
		case R.id.ci_question:
			Intent intent3 = new Intent(SettingActivity.this, FAQActivity.class);	
			intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent3);
			break;
		case R.id.ci_feedback:
			Intent intent4 = new Intent(SettingActivity.this, FeedbackActivity.class);	
			intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent4);
			break;
		case R.id.ci_about:
			Intent intent5 = new Intent(SettingActivity.this, AboutActivity.class);	
			intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent5);
			break;
		case R.id.test:
			Intent intent6 = new Intent(SettingActivity.this, CommonWebviewActivity.class);	
			intent6.putExtra("title", "test");
			intent6.putExtra("url", "file:///android_asset/demo.html");
			intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent6);
			break;
		case R.id.btn_logout:
			// Logout acts only when a token is present; otherwise the tap is ignored.
			if(!TextUtils.isEmpty(userInfo.getToken())){
				pref.clear();
			 	Intent intetlogout = new Intent(SettingActivity.this, CrowdfundActivity.class);	
			 	intetlogout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 	startActivity(intetlogout);
			 	// Calling finish after clearing the user data and starting CrowdfundActivity takes
			 	// settings off the back stack.
			 	this.finish();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before bind, and bind must come before setupToolbar and
		// initContent, which use the bound views.
		setContentView(R.layout.activity_settings);
		
		//ButterKnife
		ButterKnife.bind(this);
		
		//toolbar
		setupToolbar();
		//init
		initContent();
	}
}
