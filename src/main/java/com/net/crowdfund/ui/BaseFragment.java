/*
 * Fragment version of BaseActivity's progress dialog helpers, built on getContext(). Each show
 * replaces the held reference, and dismiss reaches only the latest dialog, swallowing
 * IllegalArgumentException.
 */
package com.net.crowdfund.ui;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.net.crowdfund.R;

public class BaseFragment extends Fragment{

	private ProgressDialog progressDialog;
	
    public void showProgressDialog(){
    	progressDialog = new ProgressDialog(getContext());
    	progressDialog.setMessage(getString(R.string.waiting_for));
    	progressDialog.setIndeterminate(true);
    	progressDialog.setCancelable(true);
    	progressDialog.show();
    }
    
    public void dismissProgressDialog(){
    	if(progressDialog != null){
    		try {
    			progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
    	}
    }

}
