/*
 * Handles the confirm button of the signature edit dialog. The typed text is checked against a
 * length limit, compared with the session's current sign, and saved only when it differs.
 * Depending on AppConfig.USE_LOCAL_SIGN, it is stored in userInfo locally or posted to the server
 * with the token and user id.
 */
package com.net.crowdfund.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.ui.task.JsonPostTask;

class SignEditDialogClickListener implements DialogInterface.OnClickListener {
  final MyInformationActivity activity;
  final EditText text;

  SignEditDialogClickListener(MyInformationActivity activity, EditText text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String sign = this.text.getText().toString();
    // A 256-character text is rejected with a toast and nothing is saved; exactly 255 is accepted.
    if (sign.length() > 255) {
      Toast.makeText(this.activity.getApplicationContext(), "签名长度不能超过255", Toast.LENGTH_LONG).show();
    } else if (!this.activity.userSession.getSign().equals(sign)) {
      // Text equal to the session's sign falls through both branches, so the dialog closes with no
      // request.
      if (AppConfig.USE_LOCAL_SIGN) {
        // An empty signature is replaced by a single space, so clearing the sign still stores a
        // non-empty value.
        this.activity.userInfo.setSign(TextUtils.isEmpty(sign) ? " " : sign);
        this.activity.updateUserInfo();
      } else {
        JsonObject object = new JsonObject();
        object.addProperty("token", this.activity.userSession.getToken());
        object.addProperty("userid", this.activity.userSession.getUserid());
        object.addProperty("sign", TextUtils.isEmpty(sign) ? " " : sign);
        JsonPostTask jsonPostTask = new JsonPostTask(this.activity.getApplicationContext(),
            new SignatureUpdateCallback(this, sign));
        jsonPostTask.execute(object);
        // The progress dialog is left for SignatureUpdateCallback to handle once the post
        // finishes.
        this.activity.showProgressDialog();
      }
    }
  }
}
