/*
 * A non-cancelable dialog showing a title, a message and the animated step dots. The constructors
 * only store the text, because the views exist only after onCreate sets the layout. show starts
 * the dot animation, and dismiss or hide stop it so the ticker thread does not keep running.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.ResourceIds;

public class ProcessingDialog extends Dialog {

    String title = "", message;
    private TextView titleView;

    private CustomSDKProgressAnimView progressView;

    public ProcessingDialog(Context context, String title) {
        super(context, ResourceIds.ResStyle.StyleCustomProgressDlg_white);
        this.title = title;
        // Without a message, this constructor falls back to the processing string resource.
        this.message = context.getResources().getString(ResourceIds.ResString.processing);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public ProcessingDialog(Context context, String title, String message) {
        super(context, ResourceIds.ResStyle.StyleCustomProgressDlg_white);
        this.title = title;
        this.message = message;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.ms_dialog_processing);

        progressView = (CustomSDKProgressAnimView) findViewById(ResourceIds.Id.progess_dlg_CPA_processing);
        titleView = (TextView) findViewById(ResourceIds.Id.progess_dlg_TXT_title);


        TextView processingView = (TextView) findViewById(ResourceIds.Id.progess_dlg_LBL_processing);
        processingView.setText(message);

        titleView.setText(title);
        setCancelable(false);
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        getWindow().setLayout(-1, -2);
    }

    public void setMessage(String message) {
        this.message = message;
        TextView processingView = (TextView) findViewById(ResourceIds.Id.progess_dlg_LBL_processing);
        // When the label is not there yet, the stored message still reaches it in onCreate.
        if (processingView != null) processingView.setText(message);
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show runs onCreate on first display, so progressView is bound before this call.
        progressView.startAnimation();

    }

    @Override
    public void dismiss() {
        // Guarded because dismiss can be called before onCreate has bound the view.
        if (progressView != null) progressView.stopAnimation();
        super.dismiss();

    }

    @Override
    public void hide() {
        if (progressView != null) progressView.stopAnimation();
        super.hide();

    }
}
