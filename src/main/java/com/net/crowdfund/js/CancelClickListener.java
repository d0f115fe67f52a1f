/*
 * Dialog button handler for UnionPayCallback's install prompt; it only closes the dialog, and the
 * stored parent is not used.
 */
package com.net.crowdfund.js;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final UnionPayCallback parent;

    CancelClickListener(UnionPayCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
