/*
 * A dialog that cannot be cancelled and shows one message in the progressdlg layout with a custom
 * style. The constructor keeps the message and onCreate applies it, because the layout's views
 * exist only after onCreate runs. The owner must call dismiss.
 */
package co.go.ralterix.integrations.mswipe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import co.go.ralterix.R;

public class CustomProgressDialog extends Dialog {

	private String Message = "";
	public CustomProgressDialog(Context context, String strMessage) {
		super(context,R.style.styleCustDlg);
		Message = strMessage;
		setTitle("");
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progressdlg);
		TextView tv = (TextView) findViewById(R.id.progressdlg_TXT_title);
		tv.setText(Message);
	}

}
