/*
 * Shows the app's about screen, with a back-navigating toolbar, a version label and a button that
 * dials a fixed number. onCreate sets the layout and then binds the views. setupToolbar and
 * showVersion run after binding because both read bound fields. The phone button places the call
 * only once CALL_PHONE is granted; otherwise it asks for the permission and does nothing further
 * on that tap.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.crowdfund.R;
import com.net.crowdfund.config.AppConfig;

/**
 * 关于APP
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.phone) Button phone;
    @Bind(R.id.imageView) ImageView imageView;
    @Bind(R.id.textView) TextView textView;
    @Bind(R.id.version) TextView version;

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
    }

    /**
     * Builds the label as app name, space, versionName, then " test" when AppConfig.testMode is
     * set, e.g. "Name 1.0 test". The appends sit after getPackageInfo inside the try, so if the
     * package lookup throws, the label is just the app name.
     */
    private void showVersion(){
        String versionName = getString(R.string.app_name);
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            versionName += " ";
            versionName += packageInfo.versionName;
            if (AppConfig.testMode) {
                versionName += " ";
                versionName += "test";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version.setText(versionName);
    }

    @OnClick(R.id.phone)
    public void onClick() {
        // Without the permission, the app requests it with code 10 only on API 23 and up, then
        // returns. The user must tap again after granting, because onRequestPermissionsResult does
        // not place the call.
        if (ActivityCompat.checkSelfPermission(AboutActivity.this, android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 10);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:055501000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView so the ids resolve, and it must precede the two setup
        // calls, which use the bound views.
        ButterKnife.bind(this);
        setupToolbar();
        showVersion();
    }

    /**
     * Only forwards to super; results for request code 10 get no handling here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
