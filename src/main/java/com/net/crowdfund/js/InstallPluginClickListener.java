/*
 * Dialog button handler for UnionPayCallback's install prompt: it starts the UnionPay plugin
 * installer from the bridge's Activity, then closes the dialog.
 */
package com.net.crowdfund.js;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class InstallPluginClickListener implements DialogInterface.OnClickListener {

    final UnionPayCallback parent;

    InstallPluginClickListener(UnionPayCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UPPayAssistEx.installUPPayPlugin(parent.script.mActivity);
        dialog.dismiss();
    }

}
