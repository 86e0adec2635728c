/*
 * Shows a processing dialog for three seconds, then clears the stored merchant ID, password,
 * session token and reference ID in CommandCodes and finishes with RESULT_OK.
 */
package com.mivanor.wisepad.sdk.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.mivanor.wisepad.sdk.ResourceIds;
import com.mivanor.wisepad.sdk.common.CommandCodes;
import com.mivanor.wisepad.sdk.customviews.ProcessingDialog;

public class ProcessingActivity extends Activity {

	ProcessingDialog progressDialog;
    public void onCreate(Bundle savedInstanceState) {

    	progressDialog = null;
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.ms_layout_apkkit_dummy);
        progressDialog = new ProcessingDialog(this, "",
        		getString(ResourceIds.ResString.processing));
        progressDialog.show();
        scheduleFinish();
        
    }

    private void scheduleFinish() {
        // A Handler created here in onCreate posts to the main thread's looper, so
        // finishWithResult runs on the UI thread and can dismiss the dialog.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            public void run() {

                finishWithResult();
            }
        }, 3000);
    }

    private void finishWithResult() {
    	
    	// Dismisses the dialog before finishing so that it does not outlive the activity's window.
    	if(progressDialog != null)
		 {
		  progressDialog.dismiss();
		  progressDialog = null;
		 }

        try {
        	
        	CommandCodes.setMerchantId("");
			CommandCodes.setPassword("");
			CommandCodes.setSessionTokeniser("");
			CommandCodes.setReferenceId("");

        } catch (Exception e) {

            setResult(Activity.RESULT_CANCELED);
        }
        setResult(Activity.RESULT_OK);
        finish();

    }

}
