/*
 * Main screen holding three tabs in a FragmentTabHost. The first two are CrowdfundFragment
 * instances given different "url" arguments, and the third is MyFragment. Each tab is built from
 * parallel arrays of fragment class, icon and title. On resume the selected tab is restored from
 * App's stored current tab. On back, a CrowdfundFragment with page history steps back before the
 * activity does.
 */
package com.net.crowdfund.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 众筹主界面
 */
public class CrowdfundActivity extends BaseActivity{

	FragmentTabHost tabHost;
	
	private LayoutInflater inflater;
	/**
	 * tabFragments, tabIcons and tabTitles are indexed by tab position and must stay the same
	 * length, since initTabs loops over tabFragments.length.
	 */
	private Class[] tabFragments = { CrowdfundFragment.class, CrowdfundFragment.class, MyFragment.class};
	private int[] tabIcons = { R.drawable.crowdfund_tab, R.drawable.stock_tab, R.drawable.me_tab};
	private String[] tabTitles = { "众筹", "股权投资", "我" };
	
	private View createTabView(int index) {
        // Relies on inflater, which initTabs sets before it first calls this.
        View view = inflater.inflate(R.layout.tab_item_view, null);
        ImageView mImageView = (ImageView) view.findViewById(R.id.imageview);
        mImageView.setImageResource(tabIcons[index]);
        TextView mTextView = (TextView) view.findViewById(R.id.textview);
        mTextView.setText(tabTitles[index]);
        return view;
    }
	
	/**
	 * Only on API 23 and up. Each permission not yet granted is collected; nothing is requested if
	 * all three are granted, otherwise one request goes out with code 100.
	 */
	private void requestAppPermissions(){
		List<String> permissions = new ArrayList<String>();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
				permissions.add(Manifest.permission.READ_PHONE_STATE);
			}
			if(checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
				permissions.add(Manifest.permission.READ_CONTACTS);
			}
			if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
				permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			}
			if(permissions.size() > 0){
				requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
			}
		}
	}
	
	/**
	 * Index 0 gets AppConfig.crowdfundUrl and index 1 gets AppConfig.stockUrl; index 2, the
	 * MyFragment tab, gets an empty bundle.
	 */
	private Bundle createTabArguments(int index){
		Bundle bundle = new Bundle();
		switch (index) {
		case 0:
			bundle.putString("url", AppConfig.crowdfundUrl);
			break;
		case 1:
			bundle.putString("url", AppConfig.stockUrl);
			break;
		default:
			break;
		}
		return bundle;
	}
	
	private void initTabs(){
		inflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.real_tab_content);
		for (int i = 0, length = tabFragments.length; i < length; i++) {
			// The title doubles as the tab tag, e.g. tab 0 is tagged "众筹".
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
			tabHost.addTab(tabSpec, tabFragments[i], createTabArguments(i));
		}
		tabHost.setOnTabChangedListener(new TabChangedListener(this));
	}

    @Override
    public void onBackPressed() {
		CrowdfundFragment scrollFragment = null;
		try {
			// If the current tab's fragment is not a CrowdfundFragment, the cast throws. The
			// exception is printed and scrollFragment stays null, so normal back handling runs.
			scrollFragment = (CrowdfundFragment) getSupportFragmentManager().findFragmentById(R.id.real_tab_content);
		}catch (Exception e){
			e.printStackTrace();
		}
        if(scrollFragment != null && scrollFragment.canGoBack()){
            scrollFragment.goBack();
        }else {
            super.onBackPressed();
        }
    }
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfund);
		initTabs();
		requestAppPermissions();
	}

    @Override
    protected void onResume() {
        super.onResume();
        logger.log("===>onResume : "+App.getInstance(this).getCurrentTab());
        // tabHost is set in onCreate's initTabs; the check covers a resume before that has run.
        if(tabHost != null) {
            tabHost.setCurrentTab(App.getInstance(this).getCurrentTab());
        }
    }

    /**
     * Named after CrowdfundFragment rather than this class, and created when the class loads, from
     * App.loggerFactory.
     */
    public static final Logger logger = App.loggerFactory.getLogger(CrowdfundFragment.class.getSimpleName());
}
