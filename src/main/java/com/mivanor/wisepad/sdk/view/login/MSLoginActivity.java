/*
 * Runs a login screen that takes a 10-character user ID and a 6-character PIN, sends them through
 * a ServerConnector, and reports the outcome to the calling activity through setResult. onCreate
 * builds the connector with a ConnectionListener, which animates the top-bar connection icon, and
 * a LoginResponseHandler, which receives the login reply; it also prefills both fields from the
 * "username" and "password" extras. Text watchers enable the sign-in button only when both fields
 * are full, and both the button and the keyboard Done action go through attemptLogin, which either
 * shows a dialog for the first rule that fails or calls performLogin. On a successful reply, the
 * typed credentials and the returned session values are stored in CommandCodes and the screen
 * finishes with RESULT_OK. A failed reply or the Back key finishes with RESULT_CANCELED and status
 * false, and the connector is disconnected when the reply arrives and again in onStop.
 */
package com.mivanor.wisepad.sdk.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanor.connection.listener.ConnectionStateListener;
import com.mivanor.wisepad.sdk.ResourceIds;
import com.mivanor.wisepad.sdk.ServerConnector;
import com.mivanor.wisepad.sdk.common.BaseResponse;
import com.mivanor.wisepad.sdk.common.CommandCodes;
import com.mivanor.wisepad.sdk.common.LoginResponse;
import com.mivanor.wisepad.sdk.common.SessionState;
import com.mivanor.wisepad.sdk.customviews.ProcessingDialog;
import com.mivanor.wisepad.sdk.d.ResponseCallback;
import com.mivanor.wisepad.sdk.tlv.SdkUtils;

public class MSLoginActivity extends Activity {

	/**
	 * Shared session singleton; here only its typeface is used, applied to both input fields.
	 */
	SessionState sdkContext = null;
    private ProcessingDialog progressDialog = null;
    private boolean loginPending = false;
    private ImageView userIdIcon = null;
    private ImageView pinIcon = null;
    private TextView userIdField = null;
    private TextView pinField = null;
    private ImageButton signInButton = null;
    private String intentUsername = "";
    private String intentPassword = "";
    /**
     * Handed to every login call; its callback sets loginResponse, which saveSession reads, so
     * saveSession can only run after a reply has arrived.
     */
    private ResponseCallback responseHandler = null;
    private LoginResponse loginResponse = null;
    private ServerConnector connector = null;
	 public ImageView connectionIcon;
	    public Animation connectingAnimation;
	    /**
	     * Static, so the two-second submit throttle in attemptLogin is shared by every instance
	     * and survives the activity being recreated.
	     */
	    public static long lastSubmitTime = 0;
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		sdkContext = SessionState.getInstance();
		setContentView(ResourceIds.Layout.ms_loginview);
		connectingAnimation = AnimationUtils.loadAnimation(this, ResourceIds.Anim.ms_alpha_anim);
		// The listener's callbacks draw on connectionIcon, which initViews assigns a few lines
		// later.
		connector = ServerConnector.create(this,
				ServerConnector.Environment2.LABS,
				ServerConnector.ConnectionMode.SIM,
		        new ConnectionListener());
		responseHandler = new LoginResponseHandler();
		initViews();
		// A missing extra becomes an empty string, so setText and the later length checks never
		// see null.
		intentUsername = getIntent().getStringExtra(
                "username");
        intentUsername = (intentUsername == null) ? "" : getIntent()
                .getStringExtra("username");

        intentPassword = getIntent().getStringExtra(
                "password");
        intentPassword = (intentPassword == null) ? "" : getIntent()
                .getStringExtra("password");
        userIdField.setText(intentUsername);
        userIdField.requestFocus();
        pinField.setText(intentPassword);
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = false;
		// Back cancels the login with status false and the cancel text under both statusMessage
		// and errMsg, the same keys a failed login uses.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent returnIntent = new Intent();
			returnIntent.putExtra("status", false);
			returnIntent
					.putExtra(
							"statusMessage",
							getString(ResourceIds.ResString.transaction_cancel));
			returnIntent
					.putExtra(
							"errMsg",
							getString(ResourceIds.ResString.transaction_cancel));
			setResult(Activity.RESULT_CANCELED, returnIntent);
			finish();
			flag = true;

		} else {

			flag = super.onKeyDown(keyCode, event);

		}
		return flag;

	}

	private void initViews() {

		TextView heading = (TextView) findViewById(ResourceIds.Id.topbar_LBL_heading);
		heading.setText(getResources().getString(
				ResourceIds.ResString.loginactivity_login));

		connectionIcon = (ImageView) findViewById(ResourceIds.Id.topbar_IMG_position2);
		 connectionIcon.setVisibility(View.VISIBLE);
		
		userIdField = (TextView) findViewById(ResourceIds.Id.login_TXT_merchantid);
		pinField = (TextView) findViewById(ResourceIds.Id.login_TXT_merchantpassword);
		userIdIcon = (ImageView) findViewById(ResourceIds.Id.login_img_merchantid);
		pinIcon = (ImageView) findViewById(ResourceIds.Id.login_img_merchantpassword);

		// Caps the user ID at 10 characters, so the watcher's length check of 10 means the field
		// is full.
		userIdField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
		        10) });


		// Caps the PIN at 6 characters, so each check of at least 6 in this class amounts to
		// exactly 6.
		pinField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				6) });


		signInButton = (ImageButton) findViewById(ResourceIds.Id.login_BTN_signin);
		// Stays disabled until the two watchers below see both fields full.
		signInButton.setEnabled(false);

		userIdField.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

				String username = userIdField.getText()
						.toString();
				// Each watcher re-checks the other field, so the button is enabled by whichever
				// field is completed last. For example, a full 10-character ID followed by a sixth
				// PIN digit enables it from the PIN watcher, and any deletion below full length
				// disables it again.
				if (username.length() == 10) {
					userIdIcon
							.setBackgroundResource(ResourceIds.Drawable2.ms_userid_img_active);
					String pin = pinField.getText().toString();
					if (pin.length() >= 6) {
						signInButton.setEnabled(true);

					}

				} else {
					userIdIcon
							.setBackgroundResource(ResourceIds.Drawable2.ms_userid_img_inactive);
					signInButton.setEnabled(false);

				}

			}
		});

		pinField.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Every PIN keystroke asks the connector to keep its connection alive.
				if (connector != null) {
					connector.keepAlive(MSLoginActivity.this);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

				String pin = pinField.getText().toString();

				if (pin.length() >= 6) {

					pinIcon.setBackgroundResource(ResourceIds.Drawable2.ms_pin_img_active);
					String userid = userIdField.getText()
							.toString();
					if (userid.length() == 10) {

						signInButton.setEnabled(true);
					}

				} else {
					pinIcon.setBackgroundResource(ResourceIds.Drawable2.ms_pin_img_inactive);
					signInButton.setEnabled(false);

				}

			}
		});

		userIdField.setTypeface(sdkContext.typeface);
		pinField.setTypeface(sdkContext.typeface);
		userIdField.requestFocus();

		//*******************
		// Login button
		//*******************

		signInButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// Hides the soft keyboard of the focused window before the fields are read and
				// submitted.
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    if(inputManager != null)
				inputManager.hideSoftInputFromWindow(
				MSLoginActivity.this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
				

				String username = userIdField.getText().toString();
				String pin = pinField.getText().toString();

				attemptLogin(username, pin);

			}

		});

		pinField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				boolean flag = false;
				// Only the Done action submits and is consumed (returns true); other editor
				// actions fall through to default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if(inputManager != null)
					  inputManager.hideSoftInputFromWindow(
									MSLoginActivity.this.getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					
					String username = userIdField.getText().toString();
					String pin = pinField.getText().toString();

					attemptLogin(username, pin);
					flag = true;
				}
				return flag;
			}
		});

	}

	public void attemptLogin(String username, String pin) {

		// Rules are checked in order and only the first failure shows a dialog: the user ID rules
		// (empty, leading zero after trimming, shorter than 10) come before the PIN rules. For
		// example, "0123456789" fails the leading-zero rule even though its length is 10.
		if (username.length() == 0) {
			SdkUtils.showInfoDialog(
					this,
					getResources().getString(
							ResourceIds.ResString.loginactivity_login),
					getResources()
							.getString(
									ResourceIds.ResString.loginactivity_please_enter_a_valid_user_id_and_password));
			userIdField.requestFocus();

		} else if ((username.trim()).startsWith("0")) {
			SdkUtils
					.showInfoDialog(
							this,
							getString(ResourceIds.ResString.loginactivity_login),
							getString(ResourceIds.ResString.loginactivity_the_user_id_cannot_start_with_0));
			userIdField.requestFocus();

		} else if (username.length() < 10) {
			// Fills the message template with the required length "10".
			String msg = String
					.format(getResources()
							.getString(
									ResourceIds.ResString.loginactivity_length_of_the_user_id_should_be_characters),
							"10");
			SdkUtils.showInfoDialog(
					this,
					getResources().getString(
							ResourceIds.ResString.loginactivity_login), msg);
			userIdField.requestFocus();

		}
		// Validating PIN
		else if (pin.length() == 0) {
			SdkUtils.showInfoDialog(
					this,
					getResources().getString(
							ResourceIds.ResString.loginactivity_login),
					getResources()
							.getString(
									ResourceIds.ResString.loginactivity_please_enter_a_valid_user_id_and_password));

		} else if (pin.length() < 6) {
			SdkUtils
					.showInfoDialog(
							this,
							getResources()
									.getString(
											ResourceIds.ResString.loginactivity_login),
							String.format(
									getResources()
											.getString(
													ResourceIds.ResString.loginactivity_length_of_the_password_should_be_characters),
									"6"));
			pinField.requestFocus();

		} else {
			// Sends only if at least 2000 ms have passed since the last valid submission, but the
			// timestamp is updated on every valid attempt, even a suppressed one. With taps at T,
			// T+1500 and T+3000, only the first is sent, because each later tap is 1500 ms after
			// the one before.
			if (System.currentTimeMillis() - lastSubmitTime >= 2000) {

				performLogin(username, pin);

			}
			lastSubmitTime = System.currentTimeMillis();

		}
	}
	
	private void performLogin(String username, String password) {

		try {
			// The progress dialog is shown only if login returns without throwing. Any exception
			// instead shows the message SdkUtils gives for code 20004, and no dialog stays open.
			connector.login(
					username, password, responseHandler);
			// Dismisses any earlier dialog so that only one processing dialog exists at a time.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			progressDialog = new ProcessingDialog(
					MSLoginActivity.this,
					getResources()
					.getString(
							ResourceIds.ResString.loginactivity_login));
			progressDialog.show();
		} catch (Exception e) {
			SdkUtils
					.showInfoDialog(
							this,
							getResources()
									.getString(
											ResourceIds.ResString.loginactivity_login),
							SdkUtils.getErrorMessage(this,
									20004));
			e.printStackTrace();
		}
	}

	/**
	 * Stores the text currently in the fields, not the arguments passed to login, together with
	 * the token and reference ID from loginResponse, which must already be set.
	 */
	public void saveSession() {

		CommandCodes.setMerchantId(userIdField.getText()
				.toString());
		CommandCodes.setPassword(pinField.getText()
				.toString());
		
		CommandCodes.setSessionTokeniser(loginResponse.getSessionTokeniser());
		CommandCodes.setReferenceId(loginResponse.getReferenceId());

	}

    @Override
	protected void onStop() {
		super.onStop();
		// Disconnects when the screen leaves view; the response handler also disconnects once a
		// reply arrives.
		if (connector != null) {
			connector.disconnect();
		}
	}

	 class LoginResponseHandler implements ResponseCallback
	 {

		@Override
		public void onReponseData(BaseResponse response) {
			 
			  // Clears the dialog and the connection before branching, so both outcomes finish
			  // with neither left open.
			  if (progressDialog != null) {

		            progressDialog.dismiss();
		            progressDialog = null;
		        }
			  if (connector != null) {
					connector.disconnect();
				}
		        // Expects the callback to deliver a LoginResponse; any other BaseResponse subtype
		        // fails this cast.
		        loginResponse = (LoginResponse) response;

		        if (loginResponse.isSuccess()) {
		            // Fills CommandCodes before finish, so the session is stored before the caller
		            // receives RESULT_OK.
		            saveSession();
		            Intent returnIntent = new Intent();
		            returnIntent.putExtra("status", true);
		            // Success returns the reference ID and session token under these extra keys
		            // alongside status true.
		            returnIntent.putExtra("Reference_Id",
		            		loginResponse.getReferenceId());
		            returnIntent.putExtra("Session_Tokeniser",
		                    loginResponse.getSessionTokeniser());
		            setResult(Activity.RESULT_OK, returnIntent);
		            finish();
		        } else {
		            Intent returnIntent = new Intent();
		            returnIntent.putExtra("status", false);
		            // The server's error text goes under both keys, matching the Back-key cancel
		            // result.
		            returnIntent.putExtra("statusMessage",
		            		loginResponse.getErrorMessage());
		            returnIntent.putExtra("errMsg",
		            		loginResponse.getErrorMessage());
		            setResult(Activity.RESULT_CANCELED, returnIntent);
		            finish();
		        }
		}
	 }

	    /**
	     * Connecting starts the fade animation with the inactive icon, while Connected and
	     * disConnect both clear it and show the active and inactive icon respectively;
	     * commandPrefix is not used.
	     */
	    class ConnectionListener implements ConnectionStateListener {

	        @Override
	        public void Connected(String commandPrefix) {

	            connectionIcon.setAnimation(null);
	            connectionIcon.setImageResource(ResourceIds.Drawable2.ms_topbar_img_host_active);

	        }

	        @Override
	        public void Connecting(String commandPrefix) {

	            connectionIcon.startAnimation(connectingAnimation);
	            connectionIcon.setImageResource(ResourceIds.Drawable2.ms_topbar_img_host_inactive);

	        }

	        @Override
	        public void disConnect(String commandPrefix) {

	            connectionIcon.setAnimation(null);
	            connectionIcon.setImageResource(ResourceIds.Drawable2.ms_topbar_img_host_inactive);
	        }

	    }

	
}
