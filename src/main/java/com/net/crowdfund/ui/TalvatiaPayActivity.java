/*
 * Runs a payment for one order through the Talvatia SDK. onCreate reads the order number and payType
 * from the intent. It then starts one info request whose callback receives the payment details.
 * Pressing next validates the card fields, writes the merchant, order and card values into
 * AppConfig and runs RequestOrder. When the activity comes back to the front, onStart copies the
 * SDK result out of AppConfig and clears it, and onResume parses that result. On code "0000" it
 * opens CrowdfundActivity; on any other parsed code it finishes.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.activity.RequestOrder;
import com.talvatia.pay.util.AppConfig;
import com.google.gson.JsonObject;
import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.pay.Fuyou.FyInfo;
import com.net.crowdfund.pay.Fuyou.CzInfoTask;
import com.net.crowdfund.pay.Fuyou.PayHelper;
import com.net.crowdfund.pay.Fuyou.ZfInfoTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TalvatiaPayActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.card_id)
    EditText cardId;
    @Bind(R.id.card_user)
    EditText cardUser;
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.money)
    TextView money;

    /**
     * Read by showPayInfo and submitPay but never assigned by any method in this class.
     */
    FyInfo fyInfo;

    String orderNum;

    ZfInfoTask zfInfoTask = null;
    CzInfoTask czInfoTask = null;

    private PayHelper payHelper;

    /**
     * Set in onStart from AppConfig's sdk_data and read in onResume, which the lifecycle always
     * calls after onStart; it is empty when no SDK result was waiting.
     */
    private String mFySdkResultData = "";
    /**
     * Picks the request onCreate sends: 3, the default even when the intent lacks the extra, loads
     * ZfInfo; 1 loads CzInfo; any other value loads nothing.
     */
    private int payType = 3;

    /**
     * Bound to both the toolbar and the next button, but only next does anything; it submits with
     * whatever fyInfo holds at that moment.
     */
    @OnClick({R.id.toolbar, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                submitPay(fyInfo);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuioupay);
        ButterKnife.bind(this);

        initToolbar();
        // Must run before the load calls, because they send orderNum and payType decides which
        // load runs.
        initIntentExtras();
        initHook();

        if(payType == 3){
            loadZfInfo();
        } else if(payType == 1) {
            loadCzInfo();
        }
    }

    private void initHook() {
    }

    private void initIntentExtras() {
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("orderNum");
        payType = intent.getIntExtra("payType", 3);
        // Created on demand here and again in onResume, so whichever path runs first supplies the
        // helper.
        if(payHelper==null){
            payHelper = new PayHelper(this);
        }
        payHelper.saveOrderNum(orderNum);
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new TalvatiaPayFinishClickListener(this));
    }

    /**
     * The sum is a whole number split into units and hundredths, e.g. 12345 gives "￥123.45" and
     * 1205 gives fen 5, padded to "05", giving "￥12.05".
     */
    final void showPayInfo() {
        try {
            int fen = fyInfo.getSum() % 100;
            money.setText(new StringBuilder().append("￥").append(fyInfo.getSum()/100).append(".").append(fen < 10 ? "0" + fen : fen).toString());

            // Only the first card in the list is shown; if anything here throws, the error is
            // printed and later fields stay unset.
            cardUser.setText(fyInfo.getCardlist()[0].getAccountname());
            cardId.setText(fyInfo.getCardlist()[0].getBankcard());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadZfInfo() {
        // Once the task field is set, later calls only log and return, so one activity instance
        // sends at most one ZfInfo request.
        if (null != zfInfoTask) {
           Log.d("====>", "mGetPayZFInfoTask is not null");
            return;
        }
        zfInfoTask = new com.net.crowdfund.pay.Fuyou.ZfInfoTask(this, new TalvatiaPaySuccessCallback((this)));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ordernum", orderNum);
        jsonObject.addProperty("token", App.getInstance(this).getUserInfo().getToken());
        zfInfoTask.execute(jsonObject);
        showProgressDialog();
    }

    private void loadCzInfo() {
        if (null != czInfoTask) {
            Log.d("====>", "mGetPayCZInfoTask is not null");
            return;
        }
        czInfoTask = new com.net.crowdfund.pay.Fuyou.CzInfoTask(this, new TalvatiaPayQueryCallback(this));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ordernum", orderNum);
        jsonObject.addProperty("token", App.getInstance(this).getUserInfo().getToken());
        czInfoTask.execute(jsonObject);
        showProgressDialog();
    }


    private void submitPay(FyInfo fyInfo) {
        FyPay.init(this);
        // Old rsp_code, rsp_desc and sdk_data are wiped first, so a return without a new SDK
        // result leaves nothing to act on.
        clearSdkResults();
        //设置参数
        String cardNumber = cardId.getText().toString();
        String userName = cardUser.getText().toString();

        // Each field's old error is cleared before it is checked; the card number is checked
        // before the name, so at most one error shows per press.
        cardId.setError(null);
        if (TextUtils.isEmpty(cardNumber)) {
            cardId.requestFocus();
            cardId.setError("银行卡号不能为空！");
            return;
        }

        cardUser.setError(null);
        if (TextUtils.isEmpty(userName)) {
            cardUser.requestFocus();
            cardUser.setError("银行卡用户名不能为空！");
            return;
        }

        String SignKey = fyInfo.getSing();
        AppConfig.setData(this, "mchnt_cd", fyInfo.getMchnt_cd());
        AppConfig.setData(this, "mchnt_amt", String.valueOf(fyInfo.getSum()));
        AppConfig.setData(this, "mchnt_url", fyInfo.getBack_notify_url());
        AppConfig.setData(this, "mchnt_bank_number", cardNumber);
        AppConfig.setData(this, "mchnt_order_id", String.valueOf(fyInfo.getOrdernum()));
        AppConfig.setData(this, "mchnt_user_idcard_type", "0");
        AppConfig.setData(this, "mchnt_user_id", String.valueOf(fyInfo.getUserid()));
        AppConfig.setData(this, "mchnt_user_idnu", fyInfo.getIdcard());
        AppConfig.setData(this, "mchnt_user_name", userName);
        AppConfig.setData(this, "mchnt_sing_key", SignKey);

        //签名方式 MD5
        AppConfig.setData(this, "mchnt_sdk_signtp", "MD5");
        AppConfig.setData(this, "mchnt_sdk_type", "02");
        AppConfig.setData(this, "mchnt_SDK_version", "2.0");
        RequestOrder RO = new RequestOrder(this);
        RO.request();
    }

    private void clearSdkResults() {
        // 清空上一次SDK返回结果
        AppConfig.setData(this, "rsp_code", "");
        AppConfig.setData(this, "rsp_desc", "");
        AppConfig.setData(this, "sdk_data", "");
    }

    @Override
    protected void onStart() {
        // The three results are read before clearSdkResults empties them, so each SDK result is
        // consumed by one onStart only.
        Log.i("zls", "应答码：" + AppConfig.getData(this, "rsp_code"));
        Log.i("zls", "描述：" + AppConfig.getData(this, "rsp_desc"));
        mFySdkResultData = AppConfig.getData(this, "sdk_data");
        Log.i("zls", "发送成功请求的返回数据：" + mFySdkResultData);

        clearSdkResults();
        super.onStart();
    }

    /**
     * EP返回的内容中提取RESPONSECODE值
     *
     * @param content EP返回的内容
     */
    private String parseResponseCode(String content) {
        // Lookbehind and lookahead return just the text between the tags, e.g.
        // "<RESPONSECODE>0000</RESPONSECODE>" yields "0000"; only the first match counts.
        Pattern pattern = Pattern.compile("(?<=<RESPONSECODE>)\\w+(?=</RESPONSECODE>)");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * EP返回的内容中提取RESPONSEMSG值
     *
     * @param content EP返回的内容
     */
    private String parseResponseMsg(String content) {
        Pattern pattern = Pattern.compile("(?<=<RESPONSEMSG>)[^<]+(?=</RESPONSEMSG>)");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    @Override
    protected void onResume() {
        // 获取EP返回内容及参数
        String sdk_data = mFySdkResultData;
        // Nothing happens unless onStart captured data and a response code was found; an empty
        // code skips saving, the toast and navigation.
        if (!TextUtils.isEmpty(sdk_data)) {
            // 解析返回（可获取返回内容中的参数）
            String result = parseResponseCode(sdk_data);
            String msg = parseResponseMsg(sdk_data);
            if (!TextUtils.isEmpty(result)) {
                if (null == payHelper) {
                    payHelper = new PayHelper(this);
                }
                payHelper.saveRet(result);
                payHelper.saveMsg(msg);
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                // Code "0000" clears the stack back to CrowdfundActivity; any other code closes
                // this screen.
                if (result.equals("0000")) {
                    Intent intent = new Intent(this, CrowdfundActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        }
        super.onResume();
    }
}
