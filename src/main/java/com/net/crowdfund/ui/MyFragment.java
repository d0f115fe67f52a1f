/*
 * Shows the account screen: login state, avatar, order shortcuts and a three-row menu.
 * onActivityCreated binds the views with ButterKnife, loads the user info once, fills the header
 * and builds the menu. onResume refreshes the header again from the cached user info. The login
 * button starts LoginMainActivity, and each order shortcut opens CommonWebviewActivity on the
 * order list URL with its own state fragment appended.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.photo.AvatarDownloadTask;
import com.net.crowdfund.log.Logger;
import com.net.crowdfund.http.UserInfoPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {
    public static final Logger logger = App.loggerFactory.getLogger(MyFragment.class.getSimpleName());

    @Bind(R.id.activity_my_icon)
    CircleImageView mIvMyIcon;

    @Bind(R.id.activity_my_login_state)
    TextView mTvMyLoginState;

    @Bind(R.id.activity_my_login)
    Button mBtnMyLogin;

    @Bind(R.id.activity_my_tv_my_order)
    TextView mTvMyOrder;

    @Bind(R.id.activity_my_tv_all)
    TextView mTvAll;

    @Bind(R.id.activity_my_tv_no_payment)
    TextView mTvNoPayment;

    @Bind(R.id.activity_my_tv_deliver_goods)
    TextView mTvDeliverGoods;

    @Bind(R.id.activity_my_tv_take_goods)
    TextView mTvTakeGoods;

    @Bind(R.id.activity_my_list_view)
    ListView mListView;

    /**
     * Stays null until loadUserInfo runs; after that the same object is reused for the fragment's
     * lifetime.
     */
    private UserInfoPreferences userInfo = null;

    /**
     * Only the first call fetches from App; later calls keep the object already cached.
     */
    private void loadUserInfo() {
        if (userInfo == null) {
            userInfo = App.getInstance(getContext()).getUserInfo();
        }
    }

    /**
     * The URL travels as the "url" extra; FLAG_ACTIVITY_CLEAR_TOP brings an existing
     * CommonWebviewActivity in the task to the front and clears the activities above it, instead
     * of stacking another one.
     */
    final void openWebPage(String url){
        Intent intent = new Intent();
        intent.setClass(getContext(), CommonWebviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Needs userInfo loaded and the views bound. The user counts as logged out if the token is
     * empty or the id is -1, so token "abc" with id -1 still shows the tip and the login button.
     * The avatar download starts whenever a photo value is present, whatever the login state, and
     * starts again on every refresh.
     */
    private void refreshUserView() {
        if (TextUtils.isEmpty(userInfo.getToken()) || userInfo.getUserid() == -1) {
            mTvMyLoginState.setText(R.string.login_state_tip);
            mBtnMyLogin.setVisibility(View.VISIBLE);
        } else {
            mTvMyLoginState.setText(userInfo.getName());
            mBtnMyLogin.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getPhoto())) {
            new AvatarDownloadTask(getContext(), new MyIconLoadCallback(this)).execute(userInfo.getPhoto());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the menu from two parallel lists, icons and texts, that are read by the same index.
     * The loop runs over textArray, so imageArray must hold at least as many entries.
     */
    private void setupMenuList() {
        // 图标
        List<Integer> imageArray = new ArrayList<Integer>();
        imageArray.add(R.mipmap.my_attention);
        imageArray.add(R.mipmap.money_bag);
        imageArray.add(R.mipmap.setting);

        // 文本
        List<String> textArray = new ArrayList<>();
        textArray.add(getString(R.string.list_my_attention));
        textArray.add(getString(R.string.list_my_account));
        textArray.add(getString(R.string.list_setting));

        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

        for(int i = 0; i < textArray.size(); i++){
            // The keys must match the from-array passed to SimpleAdapter: ItemImage fills
            // item_image with the Integer resource id, and ItemText fills item_text.
            Map<String, Object> rowData = new ArrayMap<String, Object>();
            rowData.put("ItemImage", imageArray.get(i));
            rowData.put("ItemText", textArray.get(i));
            dataList.add(rowData);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), dataList, R.layout.myactivity_item,
                new String[]{"ItemImage", "ItemText"}, new int[]{R.id.item_image, R.id.item_text});
        mListView.setAdapter(simpleAdapter);
        // Row clicks go to MyFragmentItemClickListener, which is given this fragment.
        mListView.setOnItemClickListener(new MyFragmentItemClickListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come before refreshUserView and setupMenuList, which touch mTvMyLoginState,
        // mBtnMyLogin and mListView; getView returns the layout inflated in onCreateView.
        ButterKnife.bind(this, getView());
        loadUserInfo();
        refreshUserView();
        setupMenuList();
    }

    @OnClick({R.id.activity_my_login, R.id.activity_my_tv_all, R.id.activity_my_tv_no_payment, R.id.activity_my_tv_deliver_goods, R.id.activity_my_tv_take_goods})
    public void onClick(View view) {
        // The four shortcuts differ only in the state value after "#state=": empty for all orders,
        // then 0, 1 and 4.
        switch (view.getId()) {
            case R.id.activity_my_login:
                Intent intent = new Intent(getActivity(), LoginMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.activity_my_tv_all:
                openWebPage(AppConfig.ORDER_LIST_URL + "#state=");
                break;
            case R.id.activity_my_tv_no_payment:
                openWebPage(AppConfig.ORDER_LIST_URL + "#state=0");
                break;
            case R.id.activity_my_tv_deliver_goods:
                openWebPage(AppConfig.ORDER_LIST_URL + "#state=1");
                break;
            case R.id.activity_my_tv_take_goods:
                openWebPage(AppConfig.ORDER_LIST_URL + "#state=4");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // onResume also runs right after onActivityCreated on first display, so the header is
        // refreshed twice at start; loadUserInfo is a no-op here once userInfo is cached.
        super.onResume();
        loadUserInfo();
        refreshUserView();
    }
}
