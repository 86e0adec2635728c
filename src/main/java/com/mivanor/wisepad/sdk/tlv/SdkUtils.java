/*
 * Static helpers for an SDK: they route text through one of three cipher strategies, hand out view
 * IDs, work out the device's network address, build custom dialogs and map numeric codes to error
 * text. The encrypt and decrypt overloads all go through runCipher, which picks a processor by
 * strategy number. resolveNetworkSource calls getNetworkAddress and, for some data sources,
 * retries with the next connection mode until an address is found or an exception ends the chain.
 * The dialog builders read typefaces from the shared SessionState instance, so that state must be
 * set up before a dialog is built.
 */
package com.mivanor.wisepad.sdk.tlv;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.ResourceIds;
import com.mivanor.wisepad.sdk.ServerConnector.ConnectionMode;
import com.mivanor.wisepad.sdk.common.SessionState;
import com.mivanor.wisepad.sdk.manager.crypto.CryptoManager;
import com.mivanor.wisepad.sdk.manager.crypto.CryptoProcessor;
import com.mivanor.wisepad.sdk.manager.crypto.strategy.CipherStrategyOne;
import com.mivanor.wisepad.sdk.manager.crypto.strategy.CipherStrategyTwo;
import com.mivanor.wisepad.sdk.manager.crypto.strategy.CipherStrategyThree;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds only static members and is never instantiated here; the lint suppression covers the
 * newer-API call in generateViewId, which the SDK_INT check guards.
 */
@SuppressLint("NewApi")
public class SdkUtils {

	/*--
	 *  runs the cipher for encryption/decryption based on the algorithm passed.
	 */
	public static String runCipher(String data, int cipherStrategy,
			int method) throws Exception {

		// Stays null unless cipherStrategy is 1, 2 or 3; each of those asks the CryptoManager
		// singleton for the processor matching a fresh strategy object.
		CryptoProcessor cryptoProcessor = null;

		if (cipherStrategy == 1) {
			cryptoProcessor = CryptoManager.getInstance().getProcessor(new CipherStrategyOne());
		} else if (cipherStrategy == 2) {
			cryptoProcessor = CryptoManager.getInstance().getProcessor(new CipherStrategyTwo());
		} else if (cipherStrategy == 3) {
			cryptoProcessor = CryptoManager.getInstance().getProcessor(new CipherStrategyThree());
		}

		// Only method == 1 encrypts; any other value, such as the 0 used by the decrypt overloads,
		// takes the decrypt path, which gets a new one-byte array as its second argument.
		return (method == 1) ? cryptoProcessor.encrypt(data)
				: cryptoProcessor.decrypt(data, new byte[1]);
	}

	/**
	 * Uses strategy 1. Text encrypted here should be read back with the single-argument decrypt,
	 * which uses the same strategy, not with the Context overload, which uses strategy 2.
	 */
	public static String encrypt(String data) throws Exception {
		return runCipher(data, 1, 1);
	}

	/**
	 * Encrypt.
	 * 
	 * @param xmlText
	 *            the xml text
	 * @param context
	 *            the context
	 * @return the string
	 * @throws Exception
	 *             the exception
	 */
	public static String encrypt(String xmlText, Context context)
			throws Exception {
		// Uses strategy 2, the same strategy as decrypt(String, Context), so these two overloads
		// form a matching pair.
		return runCipher(xmlText, 2, 1);
	}

	/**
	 * Decrypt.
	 * 
	 * @param xmlText
	 *            the xml text
	 * @param context
	 *            the context
	 * @return the string
	 * @throws Exception
	 *             the exception
	 */
	public static String decrypt(String xmlText, Context context)
			throws Exception {
		// Reverses encrypt(String, Context) by running strategy 2 with method 0.
		return runCipher(xmlText, 2, 0);
	}

	public static String decrypt(String xmlText) throws Exception {
		// Reverses encrypt(String) by running strategy 1 with method 0.
		return runCipher(xmlText, 1, 0);
	}

	/**
	 * Shared across threads by nextCounterId; it starts at 1, so the first ID it hands out is 1.
	 */
	private static final AtomicInteger idCounter = new AtomicInteger(1);
	
	/**
	 * Chooses which buttons buildCustomDialog shows and which button gets a built-in dismiss
	 * handler.
	 */
	public enum DialogType {
		CUSTOM_DLG_TYPE_SHOW_DLG_INFO,
		CUSTOM_DLG_TYPE_RETURN_DLG_INFO,
		CUSTOM_DLG_TYPE_RETURN_DLG_CONFIRMATION,
		CUSTOM_DLG_TYPE_RETURN_DLG_WITH_ACTIONS
	}

	/**
	 * View.generateViewId arrived in API 17, so older devices fall back to the local counter.
	 * Values from the two sources never mix on one device, because the branch depends only on the
	 * OS version.
	 */
	public static int generateViewId() {

		if (android.os.Build.VERSION.SDK_INT < 17) {
			return nextCounterId();
		} else {
			return View.generateViewId();
		}
	}

	/**
	 * Generates a view id from a local counter.
	 * 
	 * @return a generated ID value
	 */
	private static int nextCounterId() {
		// Compare-and-set loop: if another thread changes the counter between get and
		// compareAndSet, the swap fails and the loop reads the new value and tries again, so no
		// two callers get the same ID.
		for (;;) {
			final int result = idCounter.get();
			int newValue = result + 1;
			// Keeps IDs within 24 bits. For example, when the counter holds 0x00FFFFFF, that value
			// is returned and 1 is stored, so 0 is never handed out.
			if (newValue > 0x00FFFFFF)
				newValue = 1; // Roll over to 1, not 0.
			if (idCounter.compareAndSet(result, newValue)) {
				// Returns the value read before the increment, so the stored counter is always the
				// next ID to hand out.
				return result;
			}
		}
	}
	
	/**
	 * Resolve network source.
	 * 
	 * @param context
	 *            the context
	 * @throws NetworkErrorException
	 *             the network error exception
	 */
	public static void resolveNetworkSource(Context context,	ConnectionMode mode) throws NetworkErrorException {

		// Every exception in this block, including the NetworkErrorExceptions thrown below and
		// those from recursive calls, reaches the catch, which wraps only its message in a new
		// NetworkErrorException.
		try {

			// An empty string means no usable address: getNetworkAddress turns null and
			// all-zero-prefixed values into "".
			String macAddress = getNetworkAddress(context, mode);

			if (macAddress.length() == 0) {

				// The fallback chain runs SIM, then WIFI, then EHTERNET, but only when
				// SessionState.dataSource is APP or APK_KIT. Any other source fails at the first
				// mode that yields no address.
				if (mode == ConnectionMode.SIM) {
					if (SessionState.dataSource == SessionState.DataSource.APP
							|| SessionState.dataSource == SessionState.DataSource.APK_KIT)
						resolveNetworkSource(context, ConnectionMode.WIFI);
					else
						throw new NetworkErrorException(
								"unknown network source identified, please make sure to add the proper permissions in  android manifest file.");

				} else if (mode == ConnectionMode.WIFI) {
					// For non-APP sources the Wi-Fi radio state picks the message: if Wi-Fi is on,
					// the failure is blamed on manifest permissions; if it is off, the user is
					// told to turn it on.
					if (SessionState.dataSource == SessionState.DataSource.APP
							|| SessionState.dataSource == SessionState.DataSource.APK_KIT)
						resolveNetworkSource(context, ConnectionMode.EHTERNET);
					else {
						// WifiManager is fetched only on this failure path, to pick the error
						// message; it has no part in reading the address.
						WifiManager wifiManager = (WifiManager) context
								.getSystemService(Context.WIFI_SERVICE);
						if (wifiManager.isWifiEnabled())
							throw new NetworkErrorException(
									"error identifying WIFI soruce, please use the proper permission in manifest file.");
						else
							throw new NetworkErrorException(
									"error identifying WIFI soruce, please make sure if WIFI exists or turned on mobile device.");
					}
				} else if (mode == ConnectionMode.EHTERNET)
					throw new NetworkErrorException(
							"error identifying Ethernet source, please make sure if ethernet adapter exists on mobile device or use the proper permission in manifest file.");
				else
					throw new NetworkErrorException(
							"unknown network source identified, please make sure to add the proper permissions in  android manifest file.");
			} else {
				// The found address is kept in shared session state for later use, and nothing is
				// returned. If a recursive fallback succeeds, that deeper call stores its own
				// address.
				SessionState.networkAddress = macAddress;
			}

		} catch (Exception e) {
			// The stack trace is printed before rethrowing, because only the message is carried
			// into the new exception.
			e.printStackTrace();
			throw new NetworkErrorException(e.getMessage());
		}
	}

	/**
	 * Gets the network address.
	 * 
	 * @param context
	 *            the context
	 * @return the network address
	 * @throws Exception
	 */
	public static String getNetworkAddress(Context context, ConnectionMode mode) throws Exception {
		// Stays null for any mode other than WIFI, SIM or EHTERNET, which the check below turns
		// into "".
		String macAddress = null;
		// Each mode reads from a different NetworkAddressReader call; EHTERNET looks up the
		// interface named eth0.
		try {
			if (mode == ConnectionMode.WIFI)
				macAddress = NetworkAddressReader.getWifiAddress(context);
			else if (mode == ConnectionMode.SIM)
				macAddress = NetworkAddressReader.getSimAddress(context);
			else if (mode == ConnectionMode.EHTERNET)
				macAddress = NetworkAddressReader.getInterfaceAddress("eth0");
		} catch (Exception e) {
			// Rethrows the same exception unchanged, so reader failures reach the caller as they
			// were thrown.
			throw e;
		}

		// null, and any value starting with thirteen '0' characters, both become "", the single
		// "no address" marker that resolveNetworkSource checks by length.
		if (macAddress == null)
			macAddress = "";
		else if (macAddress.startsWith("0000000000000"))
			macAddress = "";

		return macAddress;
	}

	/**
	 * Show info dialog.
	 * 
	 * @param context
	 *            the context
	 * @param title
	 *            the title
	 * @param Info
	 *            the info
	 */
	public static void showInfoDialog(final Context context, String title, String Info) {

		// The dialog built here is not cancelable, so the key listener below is what lets the back
		// key close it. The cancel label is passed but stays hidden for this dialog type.
		Dialog dialog = buildCustomDialog(context, title, Info, DialogType.CUSTOM_DLG_TYPE_SHOW_DLG_INFO,
				context.getString(ResourceIds.ResString.ok), context.getString(ResourceIds.ResString.cancel));

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Acts only on the release of an uncanceled back press, so a back press that is
				// canceled before release does not close the dialog.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
					dialog.dismiss();
					return true;
				}
				return false;
			}
		});

		// buildCustomDialog has already shown the dialog before returning it; the listener is
		// attached after that first show.
		dialog.show();
	}
	
	/**
	 * Uses the localized ok and cancel labels. The returned dialog is already showing, because
	 * buildCustomDialog shows it.
	 */
	public static Dialog createCustomDialog(final Context context, String title, String Info, DialogType type) {
		return buildCustomDialog(context, title, Info, type, context.getString(ResourceIds.ResString.ok), context.getString(ResourceIds.ResString.cancel));
	}
	
	/**
	 * Builds from the ms_customdlg layout, then shows the dialog and returns it. Touch outside and
	 * back both leave it open, so it closes only through a button handler, whether built in or
	 * added by the caller.
	 */
	public static Dialog buildCustomDialog(final Context context,	String title, String Info, DialogType type,	String button_yes_title, String button_no_title) {
		// The style and layout come from the SDK's own resource IDs, so these resources must exist
		// in the host app.
		final Dialog dialog = new Dialog(context,ResourceIds.ResStyle.StyleCustomDlg_white);
		dialog.setContentView(ResourceIds.Layout.ms_customdlg);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		// The title and info typefaces come from the SessionState singleton; fields that are still
		// unset just keep the layout's default font.
		SessionState sessionState = SessionState.getInstance();

		((TextView) dialog.findViewById(ResourceIds.Id.customdlg_sdk_TXT_title)).setText(title);
		((TextView) dialog.findViewById(ResourceIds.Id.customdlg_sdk_TXT_title)).setTypeface(sessionState.titleTypeface);

		((TextView) dialog.findViewById(ResourceIds.Id.customdlg_sdk_TXT_Info)).setText(Info);
		((TextView) dialog.findViewById(ResourceIds.Id.customdlg_sdk_TXT_Info)).setTypeface(sessionState.infoTypeface);

		// layoutYes and layoutNo are the clickable containers around the buttons; dismiss handlers
		// go on them, not on the Button views.
		RelativeLayout layoutYes = ((RelativeLayout) dialog.findViewById(ResourceIds.Id.customdlg_sdk_RLT_yes));

		RelativeLayout layoutNo = ((RelativeLayout) dialog.findViewById(ResourceIds.Id.customdlg_sdk_RLT_no));

		((Button) dialog.findViewById(ResourceIds.Id.customdlg_sdk_BTN_yes)).setText(button_yes_title);
		((Button) dialog.findViewById(ResourceIds.Id.customdlg_sdk_BTN_no)).setText(button_no_title);

		// SHOW_DLG_INFO hides the "no" container and a separator view and makes "yes" dismiss.
		// RETURN_DLG_INFO hides the same views but attaches no handler, so the caller must wire
		// layoutYes for the dialog to ever close.
		if (type == DialogType.CUSTOM_DLG_TYPE_SHOW_DLG_INFO) {
			((RelativeLayout) dialog.findViewById(ResourceIds.Id.customdlg_sdk_RLT_no)).setVisibility(View.GONE);
			((dialog.findViewById(ResourceIds.Id.customdlg_sdk_view))).setVisibility(View.GONE);
			((Button) dialog.findViewById(ResourceIds.Id.customdlg_sdk_BTN_yes)).setText(button_yes_title);

			// The handler captures the final dialog variable, so each click dismisses this dialog
			// instance.
			layoutYes.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else if (type == DialogType.CUSTOM_DLG_TYPE_RETURN_DLG_INFO) {
			((RelativeLayout) dialog.findViewById(ResourceIds.Id.customdlg_sdk_RLT_no))
					.setVisibility(View.GONE);
			((dialog.findViewById(ResourceIds.Id.customdlg_sdk_view))).setVisibility(View.GONE);
		} else if (type == DialogType.CUSTOM_DLG_TYPE_RETURN_DLG_CONFIRMATION) {
			((RelativeLayout) dialog.findViewById(ResourceIds.Id.customdlg_sdk_RLT_no)).setVisibility(View.VISIBLE);

			// For CONFIRMATION, only "no" dismisses by itself; the caller decides what "yes" does
			// and whether it closes the dialog.
			layoutNo.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else if (type == DialogType.CUSTOM_DLG_TYPE_RETURN_DLG_WITH_ACTIONS) {
			((Button) dialog.findViewById(ResourceIds.Id.customdlg_sdk_BTN_yes)).setCompoundDrawables(null, null, null, null);
			((Button) dialog.findViewById(ResourceIds.Id.customdlg_sdk_BTN_no)).setCompoundDrawables(null, null, null, null);
			((Button) dialog.findViewById(ResourceIds.Id.customdlg_sdk_BTN_no)).setTextSize(20);

			((RelativeLayout) dialog.findViewById(ResourceIds.Id.customdlg_sdk_RLT_no)).setVisibility(View.VISIBLE);

			// WITH_ACTIONS clears both buttons' compound drawables and sets the "no" text size to
			// 20 in the default unit. As with CONFIRMATION, only "no" gets a built-in dismiss.
			layoutNo.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// Applied after setContentView so the window spans the screen width while its height
		// follows the content.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,	LayoutParams.WRAP_CONTENT);

		// Shown before returning, so callers get a visible dialog and may attach listeners after
		// it appears.
		dialog.show();

		return dialog;
	}

	/**
	 * Create application dialog.
	 * 
	 * @param context
	 *            the context
	 * @param info
	 *            the info text
	 * @param button_yes_title
	 *            the yes button title
	 * @param button_no_title
	 *            the no button title
	 * @return the dialog
	 */
	public static Dialog createApplicationDialog(final Context context,	String info, String button_yes_title, String button_no_title) {
		// Unlike buildCustomDialog, this uses the ms_application_cust_dialog layout, is returned
		// without being shown and gets no button click handlers; the caller must show it and wire
		// both buttons.
		Dialog dialog = new Dialog(context,	ResourceIds.ResStyle.StyleCustomDlg_white);
		dialog.setContentView(ResourceIds.Layout.ms_application_cust_dialog);
		dialog.setCanceledOnTouchOutside(false);
		// Consumes every back key event, so back never closes this dialog even though it is marked
		// cancelable below.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
		
		// Outside touches are already off and back is consumed, so this flag alone cannot let the
		// user cancel the dialog.
		dialog.setCancelable(true);

		// The message uses messageTypeface and both buttons use titleTypeface, all read from the
		// SessionState singleton.
		SessionState sessionState = SessionState.getInstance();

		((TextView) dialog.findViewById(ResourceIds.Id.application_customdlg_TXT_Info)).setText(info);
		((TextView) dialog.findViewById(ResourceIds.Id.application_customdlg_TXT_Info)).setTypeface(sessionState.messageTypeface);

		((Button) dialog.findViewById(ResourceIds.Id.application_customdlg_BTN_yes)).setText(button_yes_title);
		((Button) dialog.findViewById(ResourceIds.Id.application_customdlg_BTN_yes)).setTypeface(sessionState.titleTypeface);

		((Button) dialog.findViewById(ResourceIds.Id.application_customdlg_BTN_no)).setText(button_no_title);
		((Button) dialog.findViewById(ResourceIds.Id.application_customdlg_BTN_no)).setTypeface(sessionState.titleTypeface);

		// Full width and content height, matching buildCustomDialog.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

		// Returned without show(); nothing appears until the caller shows it.
		return dialog;
	}
	
	/**
	 * A bare dialog from the ms_customappdlg layout with only its title set. It is not shown, and
	 * closing it is left to the caller, since back is consumed.
	 */
	public static Dialog createAppDialog(final Context context,
			String title) {
		// Uses styleCustDlg rather than the white style the other builders use.
		Dialog dialog = new Dialog(context, ResourceIds.ResStyle.styleCustDlg);
		dialog.setContentView(ResourceIds.Layout.ms_customappdlg);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				// Consuming back keeps the dialog open, as in createApplicationDialog.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
		// With back consumed and outside touches off, the user has no built-in way to cancel.
		dialog.setCancelable(true);

		((TextView) dialog.findViewById(ResourceIds.Id.customapplicationdlg_TXT_title))
				.setText(title);

		// The caller must show the returned dialog.
		return dialog;
	}
	
	/**
	 * Returns localized text for an error code, or "" for any code without a case.
	 */
	public static String getErrorMessage(Context context, int code) {
		String msg = "";
		try {
			// "en" is the default, used when preferences cannot be read or hold no "language"
			// entry.
			String languageCode = "en";

			try {
				// Reads the "language" entry from the private "mswipeprefrences" preferences. Any
				// stored value other than "en" (compared case-insensitively) selects the second,
				// non-English text in each case below.
				languageCode	= context.getSharedPreferences("mswipeprefrences",
						Context.MODE_PRIVATE).getString("language", "en");
			} catch (Exception e) {
				// falls back to English
			}
		
			// A few codes map to the same text whatever the language.
			switch (code) {
	
			// Codes 803 and 804 contain a %s placeholder that this method leaves unfilled; callers
			// must format the result, for example with the code, before showing it.
			case 803:
				msg = (languageCode.equalsIgnoreCase("en"))	? "internet connection reset during a transaction, please check last tx status (error code %s)."
						: "एक सौदे के दौरान इंटरनेट कनेक्शन रीसेट, पिछले TX स्थिति की जाँच कृपया (एरर कोड %s)";
				break;
	
			case 804:
				msg = (languageCode.equalsIgnoreCase("en"))	? "no response received after transaction post to examplepay / read timeout, please check last tx status (error code %s)."
						: "लेन-देन के पद examplepay करने के लिए / पढ़ मध्यांतर के बाद प्राप्त कोई जवाब नहीं है, पिछले TX स्थिति की जाँच कृपया (एरर कोड %s)";
				break;
	
			// Some codes map to short code strings rather than sentences, and only the letter case
			// differs between the two languages.
			case 20001:
				msg = (languageCode.equalsIgnoreCase("en")) ? "msgw" : "MSGW";
				break;
	
			case 20002:
				msg = (languageCode.equalsIgnoreCase("en"))	? "invalid examplepay listener handler."
						: "अवैध कड़ी चोट श्रोता हैंडलर।";
				break;
	
			case 20003:
				msg = (languageCode.equalsIgnoreCase("en"))	? "data decryption error."
						: "डेटा डिक्रिप्शन गलती";
				break;
	
			case 20004:
				msg = (languageCode.equalsIgnoreCase("en"))	? "data encryption error."
						: "डेटा एन्क्रिप्शन गलती";
				break;
	
			case 20005:
				msg = (languageCode.equalsIgnoreCase("en"))	? "invalid response from the examplepay server, please try  again."
						: "examplepay सर्वर से अमान्य प्रतिक्रिया, पुन: प्रयास करें।";
				break;
	
			case 20006:
				msg = (languageCode.equalsIgnoreCase("en")) ? "multiple request exceeds."
						: "कई अनुरोध से अधिक";
				break;
	
			case 20007:
				msg = (languageCode.equalsIgnoreCase("en"))	? "invalid session tokenizer."
						: "अवैध सत्र tokenizer।";
				break;
	
			case 20008:
				msg = (languageCode.equalsIgnoreCase("en"))	? "duplicate transactions exceeds, please execute the transaction by using the card again."
						: "डुप्लीकेट लेनदेन से अधिक है, तो कृपया कार्ड का उपयोग करके फिर से लेनदेन निष्पादित।";
				break;
	
			case 20009:
				msg = (languageCode.equalsIgnoreCase("en")) ? "msln" : "MSLN";
				break;
	
			case 20010:
				msg = (languageCode.equalsIgnoreCase("en")) ? "unable to login, please try again."
						: "लॉग इन करने में असमर्थ, कृपया पुनः प्रयास करें";
				break;
	
			case 20011:
				msg = (languageCode.equalsIgnoreCase("en")) ? "error processing your change password request."
						: "आपके पासवर्ड बदलें अनुरोध संसाधित करने में त्रुटि।";
				break;
	
			case 20012:
				msg = (languageCode.equalsIgnoreCase("en")) ? "mscs" : "MSCS";
				break;
	
			case 20013:
				msg = (languageCode.equalsIgnoreCase("en")) ? "Invalid Invoice No."
						: "अवैध चालान नं";
				break;
	
			case 20014:
				msg = (languageCode.equalsIgnoreCase("en")) ? "invalid reference id."
						: "अवैध संदर्भ आईडी।";
				break;
	
			case 20015:
				msg = (languageCode.equalsIgnoreCase("en")) ? "transaction has been auto reversed."
						: "लेनदेन ऑटो उलट दिया गया है।";
				break;
	
			case 20016:
				msg = (languageCode.equalsIgnoreCase("en")) ? "error in processing card sale."
						: "प्रसंस्करण कार्ड बिक्री में त्रुटि।";
				break;
	
			case 20017:
				msg = (languageCode.equalsIgnoreCase("en")) ? "invalid examplepay device controller handler."
						: "अवैध examplepay डिवाइस नियंत्रक हैंडलर";
				break;
	
			case 20018:
				msg = (languageCode.equalsIgnoreCase("en")) ? "invalid examplepay controller handler."
						: "अवैध examplepay नियंत्रक हैंडलर";
				break;
	
			case 20019:
				msg = (languageCode.equalsIgnoreCase("en")) ? "mscssg" : "mscssg";
				break;
	
			case 20020:
				msg = (languageCode.equalsIgnoreCase("en")) ? "error in uploading the receipt to examplepay server."
						: "सर्वर examplepay को प्राप्ति अपलोड करने में त्रुटि";
				break;
	
			case 20021:
				msg = (languageCode.equalsIgnoreCase("en")) ? "receipt successfully uploaded."
						: "रसीद सफलतापूर्वक अपलोड";
				break;
	
			case 20022:
				msg = (languageCode.equalsIgnoreCase("en")) ? "unable to uploaded receipt to examplepay server."
						: "examplepay सर्वर से रसीद अपलोड करने में असमर्थ है।";
				break;
	
			case 20023:
				msg = (languageCode.equalsIgnoreCase("en")) ? "error in processing the void sale request."
						: "शून्य बिक्री अनुरोध संसाधित करने में त्रुटि।";
				break;
	
			case 20024:
				msg = (languageCode.equalsIgnoreCase("en")) ? "error in processing the preAuth sale request."
						: "पूर्वप्राधिकार बिक्री अनुरोध संसाधित करने में त्रुटि।";
				break;
	
			case 20025:
				msg = (languageCode.equalsIgnoreCase("en")) ? "error in processing the refund sale request."
						: "वापसी बिक्री अनुरोध संसाधित करने में त्रुटि।";
				break;
	
			case 20026:
				msg = (languageCode.equalsIgnoreCase("en")) ? "mslt" : "mslt";
				break;
	
			case 20027:
				msg = (languageCode.equalsIgnoreCase("en")) ? "error in processing the last transaction request."
						: "पिछले लेनदेन अनुरोध संसाधित करने में त्रुटि।";
				break;
	
			case 20028:
				msg = (languageCode.equalsIgnoreCase("en")) ? "msvt" : "msvt";
				break;
	
			case 20029:
				msg = (languageCode.equalsIgnoreCase("en")) ? "unable to validate the order id, please try gain."
						: "आदेश आईडी को मान्य करने में असमर्थ है, पुन: प्रयास करें।";
				break;
	
			case 20030:
				msg = (languageCode.equalsIgnoreCase("en")) ? "no preauth sale data found on the examplepay's server."
						: "कोई पूर्वप्राधिकार बिक्री डेटा examplepay's सर्वर पर पाया";
				break;
	
			case 20031:
				msg = (languageCode.equalsIgnoreCase("en")) ? "the cash sale history was not processed successfully. please try again."
						: "नकद बिक्री इतिहास सफलतापूर्वक क्रियान्वित नहीं किया गया था। कृपया पुन: प्रयास करें।";
				break;
	
			case 20032:
				msg = (languageCode.equalsIgnoreCase("en")) ? "error in processing the cash sale request."
						: "नकद बिक्री अनुरोध संसाधित करने में त्रुटि ।";
				break;
	
			case 20033:
				msg = (languageCode.equalsIgnoreCase("en")) ? "the history was not processed successfully, please try again."
						: "इतिहास सफलतापूर्वक क्रियान्वित नहीं किया गया था, पुन: प्रयास करें ।";
				break;
	
			case 20034:
				msg = (languageCode.equalsIgnoreCase("en")) ? "the summary was not processed successfully, please try again."
						: "सारांश सफलतापूर्वक क्रियान्वित नहीं किया गया था, पुन: प्रयास करें ।";
				break;
	
			case 20035:
				msg = (languageCode.equalsIgnoreCase("en")) ? "no data found."
						: "कोई डेटा नहीं मिला।";
				break;
	
			case 20036:
				msg = (languageCode.equalsIgnoreCase("en")) ? "No Cash sale history found on the Examplepay server."
						: "कोई नकद बिक्री इतिहास Examplepay सर्वर पर पाया";
				break;
	
			case 20037:
				msg = (languageCode.equalsIgnoreCase("en")) ? "MSNW" : "MSNW";
				break;
	
			case 20038:
				msg = (languageCode.equalsIgnoreCase("en")) ? "error in processing the emi sale request."
						: "EMI बिक्री अनुरोध संसाधित करने में त्रुटि।";
				break;
	
			case 20039:
				msg = (languageCode.equalsIgnoreCase("en")) ? "the receipt was successfully resent."
						: "the receipt was successfully resent.";
				break;
	
			case 20040:
				msg = (languageCode.equalsIgnoreCase("en")) ?  "error in processing the resend receipt request." 
						: "error in processing the resend receipt request.";
				break;
			}
		}catch(Exception e) { }
		// Never null: every path leaves msg as either "" or one of the strings above.
		return msg;
	}
	

}
