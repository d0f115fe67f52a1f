package com.net.crowdfund.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes the dialog to cancelDialog; which button was pressed is
 * dropped.
 */
class MyInformationDialogClickListener implements DialogInterface.OnClickListener {
  final MyInformationActivity activity;

  MyInformationDialogClickListener(MyInformationActivity target) {
    this.activity = target;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.cancelDialog(dialog);
  }
}
