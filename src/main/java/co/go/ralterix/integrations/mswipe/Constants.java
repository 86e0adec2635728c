package co.go.ralterix.integrations.mswipe;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.go.ralterix.R;

/**
 * Dialogs and messages of the pay-at-store screens.
 */
public class Constants {

    public static final String CARDSALE_ERROR_INVALIDAMT = "The amount should be at least 1.";

    /**
     * SHOW_DLG_INFO dialogs close themselves on OK; RETURN_DLG_INFO dialogs leave OK to the caller.
     */
    public enum CUSTOM_DLG_TYPE {
        CUSTOM_DLG_TYPE_SHOW_DLG_INFO,
        CUSTOM_DLG_TYPE_RETURN_DLG_INFO
    }

    /**
     * Shows a message with an OK button that closes it.
     */
    public static void showDialog(Context context, String title, String message) {
        showDialog(context, title, message, CUSTOM_DLG_TYPE.CUSTOM_DLG_TYPE_SHOW_DLG_INFO).show();
    }

    /**
     * A message dialog with a single OK button (customdlg_BTN_yes), not yet shown.
     */
    public static Dialog showDialog(Context context, String title, String message, CUSTOM_DLG_TYPE type) {
        final Dialog dialog = new Dialog(context, R.style.styleCustDlg);
        dialog.setContentView(R.layout.mswipe_customdlg);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.customdlg_TXT_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.customdlg_TXT_Info)).setText(message);
        dialog.findViewById(R.id.customdlg_BTN_no).setVisibility(View.GONE);
        if (type == CUSTOM_DLG_TYPE.CUSTOM_DLG_TYPE_SHOW_DLG_INFO) {
            ((Button) dialog.findViewById(R.id.customdlg_BTN_yes)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }

    /**
     * A list dialog with a title, the list (customapplicationdlg_LST_applications) and a cancel
     * button (customapplicationdlg_BTN_cancel), not yet shown; the caller fills the list.
     */
    public static Dialog showAppCustomDialog(Context context, String title) {
        Dialog dialog = new Dialog(context, R.style.styleCustDlg);
        dialog.setContentView(R.layout.ms_customappdlg);
        ((TextView) dialog.findViewById(R.id.customapplicationdlg_TXT_title)).setText(title);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
