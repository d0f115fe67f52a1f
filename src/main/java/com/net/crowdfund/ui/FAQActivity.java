/*
 * Offers three FAQ entries, each opening the common web view activity with a configured URL and a
 * title. onCreate sets the layout, binds the views, and then sets up the toolbar, whose navigation
 * button gets a back icon and a listener built with this activity.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.crowdfund.R;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.ui.widget.ContentItem;

public class FAQActivity extends BaseActivity {
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.ci_faq_sponsor)
	ContentItem ciFaqSponsor;
	@Bind(R.id.ci_faq_supporter)
	ContentItem ciFaqSupporter;
	@Bind(R.id.ci_faq_login)
	ContentItem ciFaqLogin;

	private void initToolbar() {
		this.toolbar.setNavigationIcon(R.mipmap.back);
		this.toolbar.setNavigationOnClickListener(new FaqFinishClickListener(this));
	}

	private void openWebPage(String url, String title) {
		Intent demoIntent = new Intent();
		demoIntent.setClass(this, CommonWebviewActivity.class);
		// With CLEAR_TOP, an existing CommonWebviewActivity in the task has the activities above
		// it cleared, so repeated taps do not stack copies.
		demoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		demoIntent.putExtra("title", title);
		demoIntent.putExtra("url", url);
		this.startActivity(demoIntent);
	}

	@OnClick({
			R.id.ci_faq_sponsor, R.id.ci_faq_supporter, R.id.ci_faq_login
					 })
	public void onClick(View v) {
		// Dispatches on the clicked view's id; any other id does nothing.
		switch (v.getId()) {
		case R.id.ci_faq_sponsor:

			this.openWebPage(AppConfig.faqSponsorUrl, "发起者常见问题");
			break;
		case R.id.ci_faq_supporter:
			this.openWebPage(AppConfig.faqSupporterUrl, "支持者常见问题");
			break;
		case R.id.ci_faq_login:
			this.openWebPage(AppConfig.faqLoginUrl, "注册登录问题");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		// Binding has to follow setContentView so the ids can be found, and has to precede
		// initToolbar, which reads the toolbar field.
		ButterKnife.bind(this);
		initToolbar();
	}
}
