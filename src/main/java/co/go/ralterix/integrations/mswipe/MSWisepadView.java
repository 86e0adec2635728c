package co.go.ralterix.integrations.mswipe;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import co.go.ralterix.R;
import co.go.ralterix.activity.BaseActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import com.google.gson.JsonObject;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceController;

import java.util.ArrayList;
import java.util.Hashtable;

public class MSWisepadView extends BaseActivity {
	/* the wisepad device controller shared by all classes extending this class */
	public MSWisepadDeviceController mMSWisepadDeviceController = null;  
	/* the device observer shared by all classes extending this class */
	public MSWisepadDeviceObserver mMSWisepadDeviceObserver = null;  
	/* returns the card data from the payment controller unit */
	public com.mivanor.wisepad.sdk.common.CardData mCardData = new com.mivanor.wisepad.sdk.common.CardData();
	protected CustomProgressDialog mProgressActivity = null;
	/* this will have the title of the card sale dialog */
	public String mCardSaleDlgTitle= "";
	/* the state listener interface is used to notify all the activities which call this activity */
	public WisepadTransactionStateListener mWisepadStateListner = null;
	/* if set to true the wisepad smart will be automatically connected to the device controller */
	public boolean mAutoConnect = false;
	/* whether the check card process is requested after the wisepad connection */
	public boolean mCallCheckCardAfterConnection = true;
	/* if set to true the payment controller will be allowed to check for intial firware upgrades */
	public boolean mAllowFirmwareUpdatge = false;
	/* set once a connection request has been initiated, so it is not initiated again */
	protected boolean isConnetCalled =  false;
	/* holds the information of the name of the bluetooth connected to the wisepad */
	protected  String mBlueToothMcId = "";
	/**
	 * Only CHECKCARD is treated differently in processDeviceConnetionWithAutoInitiation; the other
	 * values take the same path.
	 */
	public enum AutoInitiationDevice
	{
		CHECKCARD,START,DEVICE_INFO
	}
	/* set when the pin bypass is pressed on the wisepad */
	public boolean mIsPinBypassed = false;
	/* the handler that runs the delayed service bind posted in onStart */
	private Handler mBindHandler = null;
	/**
	 * @return the layout id of the xml
	 */
	@Override
	protected int getActivityLayoutId(){
		return 0;
	}
	/**
	* activity initialization cycle
	* */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* get the connection parameters from the intent */
		mAutoConnect = getIntent().getBooleanExtra("autoconnect", true);
		mCallCheckCardAfterConnection = getIntent().getBooleanExtra("checkcardAfterConnection", true);
		// A failure to keep the screen on is ignored, so the activity is still created and the
		// observer below is still built.
		try
		{
			/* lets not lock the scree when this activity is in use */
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);			    
		}
		catch(Exception e)
		{
			
		}	
		/* lets create the device observer object */
		mMSWisepadDeviceObserver = new MSWisepadDeviceObserver(this);
	}
	/**
	* will start the activity cycle
	* */
	@Override
	protected void onStart() {
		Logs.v("co.go.ralterix.integrations.mswipe", " *********** onStart ", true,true);
		Handler mHandler = new Handler();
		mBindHandler = mHandler;
		// Binding happens one second after onStart, while super.onStart runs at once. Until the
		// bind completes, the controller is null, so every request method below checks for null
		// first.
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run() 
			{
				try
				{
					/* lets bind the wispad hardware servies */						
					doBindMswipeWisepadDeviceService();														
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}	
			}
		}, 1000);														
		super.onStart();
	}
	/**
	* will stop the activity cycle
	* and unbind the hardware connection with this activity
	* */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This calls onStop directly, so unbinding can run twice. The bound flag checked in
		// doUnbindMswipeWisepadDeviceService makes the second call a no-op.
		onStop();
	}
	/**
	* will stop the activity cycle
	* and unbind the hardware connection with this activity
	* */
	@Override
	protected void onStop() {
		Logs.v("co.go.ralterix.integrations.mswipe", "onStop", true,true);
		if (mBindHandler != null)
		{
			mBindHandler.removeCallbacksAndMessages(null);
		}
		try
		{
			/* lets unbind the wispad hardware servies */						
			doUnbindMswipeWisepadDeviceService();														
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		super.onStop();
	}
	/**
	* will bind the hardware intent with this activity
	* */
	void doBindMswipeWisepadDeviceService() {
		// BIND_AUTO_CREATE starts the service if it is not already running.
		mIsMSWisepasConnectionServiceBound = bindService(new Intent(MSWisepadView.this,MSWisepadDeviceController.class), mMSWisepadDeviceControllerService, Context.BIND_AUTO_CREATE);		
	}
	/**
	* will unbind the hardware intent with this activity
	* */
	public void doUnbindMswipeWisepadDeviceService()
	{
		Logs.v("co.go.ralterix.integrations.mswipe", "wisePadConnection ", true,true);
		// unbindService throws IllegalArgumentException for a connection that is not bound. The
		// flag is set by the bind and cleared on unbind or disconnect.
		if (mIsMSWisepasConnectionServiceBound) 
		{
			unbindService(mMSWisepadDeviceControllerService);
			// The flag is cleared right away, so a repeated unbind returns without calling
			// unbindService.
			mIsMSWisepasConnectionServiceBound = false;
		}	
	}
	/* holds the wether the activity is bound to the controller unit or not */
	public boolean mIsMSWisepasConnectionServiceBound;
	/**
	* this is called right after the intent service is bound with this activity
	* */
	private ServiceConnection mMSWisepadDeviceControllerService = new ServiceConnection() 
	{
		@Override
		public void onServiceConnected(ComponentName className, IBinder iservice) 
		{
			try			
			{
				/* instantiate the controller object */
				MSWisepadDeviceController.LocalBinder binder = (MSWisepadDeviceController.LocalBinder) iservice;
				// The controller must be assigned before requestDeviceInfo, whose null check would
				// otherwise skip the request.
				mMSWisepadDeviceController = binder.getService();	
				/* lets get the wisepad device information */
				requestDeviceInfo();
				mIsMSWisepasConnectionServiceBound = true;				
				Logs.v("co.go.ralterix.integrations.mswipe", "Wisepad servcie binded staring the connection... "+mAllowFirmwareUpdatge, true,true);	
				
				// The intent extras are read again only after initiateWisepadConnection has run. A
				// missing extra defaults to true, which overrides the field initialisers.
				if (isConnetCalled) 
				{
					/* re-read the connection parameters from the intent */
					mAutoConnect = getIntent().getBooleanExtra("autoconnect", true);
					mCallCheckCardAfterConnection = getIntent().getBooleanExtra("checkcardAfterConnection", true);
					
				}								
				Logs.v("co.go.ralterix.integrations.mswipe", "mAutoConnect " + mAutoConnect+" mCallCheckCardAfterConnection "+mCallCheckCardAfterConnection, true,true);																					
				if(mMSWisepadDeviceController!=null)
				{					
					// The observer and the flags read from the intent are handed to the controller
					// here. The third argument is always false, and the mode is always
					// SWIPE_OR_INSERT.
					mMSWisepadDeviceController.startSession(mMSWisepadDeviceObserver, mAutoConnect, false, mCallCheckCardAfterConnection,mAllowFirmwareUpdatge,MSWisepadDeviceController.CardEntryMode.SWIPE_OR_INSERT);
				}
			} 
			catch (Exception e1)
			{
				Logs.v("co.go.ralterix.integrations.mswipe", "exception." + e1.toString(), true,true);
			}
		}
		@Override
		public void onServiceDisconnected(ComponentName name) 
		{
			Logs.v("co.go.ralterix.integrations.mswipe", "Wisepad servcie un-binded and wisepad is disconnected...", true,true);
			mIsMSWisepasConnectionServiceBound = false;
			// With the controller cleared, the request methods become no-ops, and the state
			// getters fall back to NOT_CONNECTED and Ready.
			mMSWisepadDeviceController = null;			
		}
	};
	/**
	* this triggers the helper API call to update the server with the transaction status
	* */
	public void updateTransactionPayloadGringotts(String transactionId,String transationStatus){
		// The payload is built from the transaction id and status. The result of the service call
		// is not read here.
		JsonObject  charges = co.go.ralterix.utility.CodeReuseUtility.createMswipeTransactionStatusPayload(transationStatus,transactionId);
		
		LumosApplication.getRestClient2().getLumosService().updateMswipeTransactionStatus(charges, Constants2.MSWIPE_TRANSACTION_STATUS_UPDATE_URL)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.subscribe(response -> { }, error -> { });
		
	}
	/**
	* call this to initiate the wisepad connection, lets connect the wisepad
	* */
	public void initiateWisepadConnection()
	{	
		CodeReuseUtility.letMeKnowTheIssue("attempting wisepad connection");
		// This is a one-shot guard. The flag is set even when the controller is still null, so a
		// call made before the service binds uses up the attempt. Only onActivityResult clears it
		// again.
		if (!isConnetCalled) 
		{
			if (mMSWisepadDeviceController != null) 
			{
				Logs.v("co.go.ralterix.integrations.mswipe", "connecttion request", true,true);	
				mMSWisepadDeviceController.ensureConnected();
			} else {
				Logs.v("co.go.ralterix.integrations.mswipe", "device service not initialized", true,true);				
			}
			/* if the call has been already initiated
			 * then dont do anything
			 * */
			isConnetCalled = true;
		}	
	}
	/**
	* returns the current wisepad connection state
	* */
	public com.mivanor.wisepad.sdk.device.ConnectionState getWisePadConnectionState()
	{	
		com.mivanor.wisepad.sdk.device.ConnectionState result;
		// Without a controller this reports NOT_CONNECTED, so callers need no null check.
		if (mMSWisepadDeviceController != null)
			result = mMSWisepadDeviceController.getConnectionState();
		else
			result = com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_NOT_CONNECTED;
		return result;
	}
	/**
	* returns the current wisepad transaction state
	* */
	public com.mivanor.wisepad.sdk.device.TransactionState getWisePadTranscationState()
	{	
		com.mivanor.wisepad.sdk.device.TransactionState result;
		// Without a controller this reports Ready, which also lets the PLEASE_WAIT message through
		// in the status callback.
		if (mMSWisepadDeviceController != null)
			result = mMSWisepadDeviceController.getTransactionState();
		else
			result = com.mivanor.wisepad.sdk.device.TransactionState.WisePadTransactionState_Ready;
		return result;
	}
	/**
	* call this to set the device wisepad is waiting for input
	* */
	public void setWisepadWaitingForCardResult()
	{		
	}
	/**
	* call this to set the transaction amount
	* */
	public void setWisepadAmount()
	{		
	}
	/**
	* call this to set the connection state result
	* */
	public void setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState  aConnectionResult)
	{
		
	}
	/**
	* call this to set the state of the wisepad to info text view
	* */
	public void setWisePadStateInfo(String aMessage)
	{
		
	}
	/**
	* call this to set the state of the wisepad to error text view
	* */
	public void setWisePadStateErrorInfo(String aMessage)
	{
		
	}
	/**
	* call this to process the device info i.e to store it locally
	* in the shared preferences
	* */
	public void setWisepadDeviceInfo(Hashtable<String, String> aMessage)
	{
		// Device info is kept in the app's shared preferences through the singleton helper.
		AppSharedPrefrences.getAppSharedPrefrencesInstace().setMsWisePadDeviceInfo(aMessage);
	}
	/**
	* override this to handle the card data returned by the check card process
	* */
	public void showCardDetails()
	{		
	}
	/**
	* call this to start the check card procecss 
	* */
	public void requestCheckCard()
	{
		if(mMSWisepadDeviceController != null)
		{
			// The bypass flag is reset at every new card check and again at WAITING_FOR_CARD. It
			// becomes true only on a PIN_BYPASS result and is read when the online process is
			// requested.
			mIsPinBypassed = false;
			mMSWisepadDeviceController.setCheckCardProcessState(MSWisepadDeviceController.CardEntryMode.SWIPE_OR_INSERT);
		}
	}
	/**
	* this will cancel the ongoing online process
	*/
	public void requestCancelOnlineProcess()
	{ 
		if(mMSWisepadDeviceController != null)
		{
			mMSWisepadDeviceController.resetTransaction();
		}
	}
	/**
	* lets request the device information 
	*/
	public void requestDeviceInfo()
	{
		if(mMSWisepadDeviceController != null)
		{
			mMSWisepadDeviceController.resetReader();
		}
	}
	/**
	* lets disconnect the reader 
	*/
	public void requestDisconnect()
	{
		if(mMSWisepadDeviceController != null)
		{
			mMSWisepadDeviceController.stopDevice();
		}
	}
	/**
	* this will process the device connection whenever connection happens 
	* @param aAutoInitiationDeviceAction the action to be done once the wisepad is connected
	*/
	public void  processDeviceConnetionWithAutoInitiation(final MSWisepadView.AutoInitiationDevice aAutoInitiationDeviceAction)
	{
		// There are three outcomes. With no controller, or while it is still connecting, only an
		// info dialog is shown. If f() returns false, b() is called and the requested action is
		// not run. Otherwise the action is carried out.
		if(mMSWisepadDeviceController == null || mMSWisepadDeviceController.getConnectionState() == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_CONNECTING )
		{			
		 final Dialog dlgWisepadNotConnectMsg = Constants.showDialog(MSWisepadView.this,mCardSaleDlgTitle, this.getResources().getString(R.string.mswisepadview_connecting_to_wisepad_if_its_taking_longer_than_usual_please_restart_the_wisepad_and_try_reconnecting),Constants.CUSTOM_DLG_TYPE.CUSTOM_DLG_TYPE_RETURN_DLG_INFO);
		 Button btnDismiss = (Button) dlgWisepadNotConnectMsg.findViewById(R.id.customdlg_BTN_yes);
		btnDismiss.setOnClickListener(new View.OnClickListener() 
		 {				
			@Override
			public void onClick(View v) 												
			{
				dlgWisepadNotConnectMsg.dismiss();
			}
		 });
		 dlgWisepadNotConnectMsg.show();
		}
		else
		 if (mMSWisepadDeviceController != null && (!(mMSWisepadDeviceController.isConnected()))) 
		 {		
				
		  	String result = getString(R.string.mswisepadview_wisepad_not_connected_please_make_sure_that_the_wisepad_is_switched_on); 			
		 if(mMSWisepadDeviceController != null)
			{
				mMSWisepadDeviceController.ensureConnected();
			}
			
		}
		 else
		{  
		  if(mMSWisepadDeviceController != null)
		  {
			 // Only CHECKCARD starts the card check. START and DEVICE_INFO both end in g(), the
			 // same call requestDeviceInfo makes.
			 if(aAutoInitiationDeviceAction == AutoInitiationDevice.CHECKCARD)
			{
			 mMSWisepadDeviceController.setCheckCardProcessState(MSWisepadDeviceController.CardEntryMode.SWIPE_OR_INSERT);				 
			}
			else
			{				
			   mMSWisepadDeviceController.resetReader();
			}
				
		  }	 
		}
	}
	/**
	* this will process the display of the amex dialog screen
	* */
	public void showAmexPinEntry()
	{
		// nothing here since it is just overridden at the view level
	}
	
	/**
	 * All controller callbacks are translated into the activity's hooks here. Status texts come
	 * from string resources; the one exception is the PIN key value.
	 */
	class MSWisepadDeviceObserver implements com.mivanor.wisepad.sdk.device.DeviceListener 
	{
		Context context;
		public MSWisepadDeviceObserver(Context aCcontext) 
		{
			this.context = aCcontext;
		}
		/**
	 * Callback for notifying the connection state of the phone and wisepad
	 * @param aConnectionState - the current state of the connection Values are
	 *            WisePadConnection_CONNECTING,
	 *            WisePadConnection_CONNECTED,
	 *            WisePadConnection_DIS_CONNECTED,
	 *            WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND,
	 *            WisePadConnection_DEVICE_NOTFOUND,
	 *            WisePadConnection_NO_PAIRED_DEVICES_FOUND,
	 *            WisePadConnection_DEVICE_DETECTED, WisePadConnection_NOT_CONNECTED,
	 *            WisePadConnection_FAIL_TO_START_BT ,
	 *            WisePadConnection_BLUETOOTH_DISABLED,
	 *            WisePadConnection_BLUETOOTH_SWITCHEDOFF
	 * @param aDeviceInfo - the connected bluetooth device
	 */
		@Override
		public void onReturnWisepadConnection(com.mivanor.wisepad.sdk.device.ConnectionState aConnectionState, BluetoothDevice aDeviceInfo) 
		{
			// Every state is passed unchanged to setWisePadConnectionStateResult. Only CONNECTED
			// also records the device name, and only BLUETOOTH_SWITCHEDOFF also prompts the user.
			Logs.v("co.go.ralterix.integrations.mswipe", ""+aConnectionState, true,true);
			if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_CONNECTED) 
			{
				try
				{
				 // If aDeviceInfo is null, the exception is swallowed and the previous
				 // mBlueToothMcId is kept. getName may also return null.
				 mBlueToothMcId =  aDeviceInfo.getName();	 
				}
				catch(Exception e)
				{
					
				}
				setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_CONNECTED);
			} 
			else if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_CONNECTING) 
			{
				setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_CONNECTING);
			} 
			else if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_DEVICE_DETECTED) 
			{	
			  setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_DEVICE_DETECTED);
			} 
			else if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_DEVICE_NOTFOUND) 
			{	
			  setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_DEVICE_NOTFOUND);
			} 
			else if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_NOT_CONNECTED) 
			{
			  setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_NOT_CONNECTED);
			} 
			else if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_DIS_CONNECTED) 
			{
			  setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_DIS_CONNECTED);
			} 
			else if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_FAIL_TO_START_BT) 
			{
			    setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_FAIL_TO_START_BT);
			} 
			else if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_BLUETOOTH_DISABLED) 
			{
			    setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_BLUETOOTH_DISABLED);
			}
			else if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_BLUETOOTH_SWITCHEDOFF) 
			{
				// Request code 0 here is the one onActivityResult checks before starting the
				// connection again.
				setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_BLUETOOTH_SWITCHEDOFF);
			/* here lets switch on the blue tooth */
			Intent aInent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			((Activity) context).startActivityForResult(aInent, 0);			
				
			} 
			else if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND) 
			{				 
				setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND);
								
			} 
			else if (aConnectionState == com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_NO_PAIRED_DEVICES_FOUND) 
			{	
			  setWisePadConnectionStateResult(com.mivanor.wisepad.sdk.device.ConnectionState.WisePadConnection_NO_PAIRED_DEVICES_FOUND);
			}
		}			
		
		/**
	 * Callback for the steps of the card swipe/insert process.
	 * @param  aCkeckCardStep The  current step of the card swipe/insert process
	 * @param  aListCardVersion The applications on the card, used when an application has to be selected
	 */
	 @Override
	public void onRequestWisePadCheckCardProcess(com.mivanor.wisepad.sdk.device.DeviceListener.CheckCardStep aCkeckCardStep,ArrayList<String> aListCardVersion) 
	{
		
			Logs.v("co.go.ralterix.integrations.mswipe", "" + aCkeckCardStep, true,true);
			if (aCkeckCardStep  == com.mivanor.wisepad.sdk.device.DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD) 
			{
				// A new wait for a card starts without a bypass, whatever the previous card did.
				mIsPinBypassed = false;
				setWisepadWaitingForCardResult();
				setWisePadStateInfo(getString(R.string.waiting_for_card));
			} 
			else if (aCkeckCardStep == com.mivanor.wisepad.sdk.device.DeviceListener.CheckCardStep.CheckCardProcess_SET_AMOUNT) 
			{	
				setWisepadAmount();
				setWisePadStateInfo(getString(R.string.processing));
			}
			else if(aCkeckCardStep == com.mivanor.wisepad.sdk.device.DeviceListener.CheckCardStep.CheckCardProcess_PIN_ENTRY_MAG_CARD)
			{
				String punchinput = getString(R.string.please_enter_pin_on_wisepad_or_press_enter_green_key_to_bypass_pin);
				setWisePadStateInfo(punchinput);
			}
			else if(aCkeckCardStep == com.mivanor.wisepad.sdk.device.DeviceListener.CheckCardStep.CheckCardProcess_PIN_ENTRY_ICC_CARD)
			{
				String punchinput = getString(R.string.please_enter_pin_on_wisepad_or_press_enter_green_key_to_bypass_pin);
				setWisePadStateInfo(punchinput);
			}
			else if(aCkeckCardStep == com.mivanor.wisepad.sdk.device.DeviceListener.CheckCardStep.CheckCardProcess_SELECT_APPLICATION)
			{
				setWisePadStateInfo(getString(R.string.please_select_app));
				Logs.v("co.go.ralterix.integrations.mswipe", "onRequestSelectApplication " + aListCardVersion.size(), true,true);		 		

				// With exactly one application it is chosen without asking, at index 0. Any other
				// count, including zero, opens the selection dialog.
				if (aListCardVersion.size() == 1) 
				{			
					/* only one application, select it directly */
					if (mMSWisepadDeviceController != null) 
					{	
						mMSWisepadDeviceController.setReaderVolume(0);
					}
				} else 
				{
					final Dialog dialogApp = Constants.showAppCustomDialog(MSWisepadView.this, getResources().getString(R.string.please_select_app));
									
					String[] appNames = new String[aListCardVersion.size()];
					for (int i = 0; i < appNames.length; i++) 
					{	
							appNames[i] = aListCardVersion.get(i);
						Logs.v(getPackageName(), "App name " + appNames[i], true,true);
					}
					
					ListView lstApps = (ListView) dialogApp.findViewById(R.id.customapplicationdlg_LST_applications);
					// The adapter is built from aListCardVersion itself, so the clicked position
					// is a valid index into the card's application list.
					lstApps.setAdapter(new ListAdapter(MSWisepadView.this, aListCardVersion));
					lstApps.setOnItemClickListener(new AdapterView.OnItemClickListener() 
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, final int position, long id) 
						{
						  // The dialog is closed before the choice is sent. Cancel only closes it
						  // and sends no selection to the controller.
						  dialogApp.dismiss();
						 {
									
							if (mMSWisepadDeviceController != null) 
							{									
								mMSWisepadDeviceController.setReaderVolume(position);
									
							}
						 }									
					  }
					});
					Button cancelBtn = (Button) dialogApp.findViewById(R.id.customapplicationdlg_BTN_cancel);
					cancelBtn.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View view) 
						{
							dialogApp.dismiss();
						}
					});
					dialogApp.show();
				}
			}
	   }
	 /**
     * Once the card swipe/insert is completed the results (or errors) are communicated here.
     * @param aCardCheckResult The  result of the card swipe process
     * @param aCardResultData Hash table containing the card data
     */
	@Override
	public void onReturnWisePadOfflineCardTransactionResults(com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult aCardCheckResult,Hashtable<String, Object> aCardResultData) 
	{
		Logs.v("co.go.ralterix.integrations.mswipe", "" + aCardCheckResult, true,true);

		if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.ON_REQUEST_ONLINEPROCESS) 
		{			 
			// The card object is expected under the key "cardData". It replaces the instance
			// created at field initialisation.
			mCardData = (com.mivanor.wisepad.sdk.common.CardData) aCardResultData.get("cardData");
			
			// we need to send the device id to the api server
			LumosApplication.mswipeDeviceId= mCardData.getKsn();
			
			Logs.v("co.go.ralterix.integrations.mswipe", "mCardData.getCardSchemeResults() " + mCardData.getCardType(), true,true);					
			// Decision per card scheme. ICC without bypass, or with bypass allowed, shows the card
			// details; a bypass that is not allowed passes null to the controller instead. MAG
			// with a disallowed bypass shows an error and no details. AMEX with a disallowed
			// bypass does nothing. Any other scheme gets no reaction here.
			if (mCardData.getCardType() == com.mivanor.wisepad.sdk.device.DeviceListener.CardType2.ICC_CARD) 
			{
				if(mIsPinBypassed == true)
				{
					if(AppSharedPrefrences.getAppSharedPrefrencesInstace().isPinBypassEnabled())
					{
						showCardDetails();
					}else
					{
						if(mMSWisepadDeviceController != null)
						{
							mMSWisepadDeviceController.sendOnlineResponse((String) null);
						}
					}
				}else
				{	
					showCardDetails();
				}
			}else if (mCardData.getCardType() == com.mivanor.wisepad.sdk.device.DeviceListener.CardType2.MAG_CARD) 
			{
				if(mIsPinBypassed == true)
				{
					if(AppSharedPrefrences.getAppSharedPrefrencesInstace().isPinBypassEnabled())
					{
						showCardDetails();
					}else
					{
						setWisePadStateErrorInfo(getString(R.string.creditsale_swiperview_pin_bypass_disabled));
					}
				}else
				{
					showCardDetails();
				}
			} else if (mCardData.getCardType() == com.mivanor.wisepad.sdk.device.DeviceListener.CardType2.MAG_AMEXCARD) 
			{	
				if(mIsPinBypassed == true)
				{
					if(AppSharedPrefrences.getAppSharedPrefrencesInstace().isPinBypassEnabled())
					{
					   showAmexPinEntry();
					}
				}else
				{
					showAmexPinEntry();
				}
			}
		} else {
			String error = null;
			// PIN_ENTERED, PIN_BYPASS and PIN_Asterisk go to the info hook; every other result
			// goes to the error hook. Results not listed fall through to unknown_error.
			if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.NO_CARD) 
			{
				error = getString(R.string.no_card_detected);						
				setWisePadStateErrorInfo(error);
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.NOT_ICC) 
			{
				error = getString(R.string.card_inserted);
				setWisePadStateErrorInfo(error);
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.BAD_SWIPE) 
			{
				error = getString(R.string.bad_swipe);
				setWisePadStateErrorInfo(error);
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.MAG_HEAD_FAIL) 
			{
				error = getString(R.string.mag_head_fail);
				setWisePadStateErrorInfo(error);
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.USE_ICC_CARD) 
			{
				error = getString(R.string.please_use_chip_card);
				setWisePadStateErrorInfo(error);
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.PIN_ENTERED) 
			{
				error = getString(R.string.pin_entered);
				setWisePadStateInfo(error);
				
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.PIN_BYPASS) 
			{
			    // This is the only place the bypass flag becomes true. It is read when the online
			    // process is requested.
			    mIsPinBypassed = true;
				error = getString(R.string.bypass);
				setWisePadStateInfo(error);
			
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.PIN_CANCEL) 
			{	
				error = getString(R.string.pin_canceled);
				setWisePadStateErrorInfo(error);
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.PIN_TIMEOUT) 
			{
				error = getString(R.string.pin_timeout);
				setWisePadStateErrorInfo(error);
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.PIN_UNKNOWN_ERROR) 
			{
				error = getString(R.string.key_error);
				setWisePadStateErrorInfo(error);
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.PIN_Asterisk) 
			{
				// For PIN_Asterisk the raw "key" value from the result table is shown as it is,
				// without a string resource.
				String key = (String) aCardResultData.get("key");
				setWisePadStateInfo(key);
			} else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.PIN_WRONG_PIN_LENGTH) 
			{
				error = getString(R.string.pin_wrong_pin_length);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.PIN_INCORRECT_PIN) 
			{				
				error = getString(R.string.no_pin);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_TERMINATED) 
			{										
				error = getString(R.string.transaction_terminated);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_DECLINED) 
			{										
				error = getString(R.string.transaction_declined);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_CANCELED_OR_TIMEOUT) 
			{						
				error = getString(R.string.transaction_cancel);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_CAPK_FAIL) 
			{										
				error = getString(R.string.transaction_capk_fail);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_NOT_ICC) 
			{						
				error = getString(R.string.transaction_not_icc);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_SELECT_APP_FAIL) 
			{						
				error = getString(R.string.transaction_app_fail);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_DEVICE_ERROR) 
			{					
				error = getString(R.string.transaction_device_error);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_APPLICATION_BLOCKED) 
			{			
				error = getString(R.string.transaction_application_blocked);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_ICC_CARD_REMOVED) 
			{						
				error = getString(R.string.transaction_icc_card_removed);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_CARD_BLOCKED) 
			{						
				error = getString(R.string.transaction_card_blocked);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_CARD_NOT_SUPPORTED) 
			{				
				error = getString(R.string.transaction_card_not_supported);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_CONDITION_NOT_SATISFIED) 
			{						
				error = getString(R.string.transaction_condition_not_satisfied);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_INVALID_ICC_DATA) 
			{							
				error = getString(R.string.transaction_invalid_icc_data);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_MISSING_MANDATORY_DATA) 
			{					
				error = getString(R.string.transaction_missing_mandatory_data);
				setWisePadStateErrorInfo(error);
			}else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.TRANSACTION_NO_EMV_APPS) 
			{							
				error = getString(R.string.transaction_no_emv_apps);
				setWisePadStateErrorInfo(error);
			}
			else if (aCardCheckResult == com.mivanor.wisepad.sdk.device.DeviceListener.CardCheckResult.CANCEL_CHECK_CARD) 
			{								
				error = getString(R.string.canceled_please_try_again);
				setWisePadStateErrorInfo(error);
			} else 
			{
				error = getString(R.string.unknown_error);
				setWisePadStateErrorInfo(error);
			}
			
		}
	}
	/**
     * Callback for notifying of an error from the controller
     * @param aErrorCode the error reported by the controller
     * @param aErrorMessage the message that comes with the error
     */
	 @Override
	 public void onError(com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode aErrorCode, String aErrorMessage) 
	{
			String aErrorString = "";
			// Codes not listed map to the same unknown_error text as UNKNOWN. The error hook is
			// called once in every case.
			if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.UNKNOWN) 
			{
				   aErrorString = getString(R.string.unknown_error);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.CMD_NOT_AVAILABLE) 
			{
				   aErrorString = getString(R.string.command_not_available);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.TIMEOUT) 
			{
				   aErrorString = getString(R.string.device_no_response);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.DEVICE_BUSY) 
			{
				 aErrorString = getString(R.string.device_busy);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.INPUT_OUT_OF_RANGE) 
			{
				 aErrorString = getString(R.string.out_of_range);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.INPUT_INVALID_FORMAT) 
			{
				 aErrorString = getString(R.string.invalid_format);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.INPUT_INVALID) 
			{
				 aErrorString = getString(R.string.input_invalid);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.CASHBACK_NOT_SUPPORTED) 
			{
				 aErrorString = getString(R.string.cashback_not_supported);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.CRC_ERROR) 
			{
				 aErrorString = getString(R.string.crc_error);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.COMM_ERROR) 
			{
				    aErrorString = getString(R.string.comm_error);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.FAIL_TO_START_BT) 
			{
				 aErrorString = getString(R.string.fail_to_start_bluetooth_v2);
			} 
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.FAIL_TO_START_AUDIO) 
			{
				  aErrorString = getString(R.string.fail_to_start_audio);
			}
			else if (aErrorCode == com.mivanor.wisepad.sdk.device.DeviceListener.ErrorCode.COMM_LINK_UNINITIALIZED) 
			{
				aErrorString = getString(R.string.comm_link_uninitialized);
			}
			else
			{
				   aErrorString = getString(R.string.unknown_error);
			}
			setWisePadStateErrorInfo(aErrorString);
			Logs.v("co.go.ralterix.integrations.mswipe", "onError  the error state is " +  aErrorCode, true,true);
	}
	 /**
     * Callback for the status messages shown on the wisepad.
     */
		 @Override
		 public void onRequestDisplayWispadStatusInfo(com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage aDisplayMessage) 
		 {
				Logs.v("co.go.ralterix.integrations.mswipe", "the displayText is " + aDisplayMessage, true,true);
				if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.APPROVED) 
				{
				setWisePadStateInfo(getString(R.string.approved));
				
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.CALL_YOUR_BANK) 
				{
					setWisePadStateErrorInfo(getString(R.string.call_your_bank));
					
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.DECLINED) 
				{
					setWisePadStateErrorInfo(getString(R.string.decline));
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.ENTER_PIN_BYPASS) 
				{
				     String punchinput =  getString(R.string.please_enter_pin_on_wisepad_or_press_enter_green_key_to_bypass_pin);
					 setWisePadStateInfo(punchinput);
					
				
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.ENTER_PIN) {
					String txt = getString(R.string.enter_pin);
				   setWisePadStateInfo(txt);
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.INCORRECT_PIN) 
				{
					   String txt = getString(R.string.incorrect_pin);
					setWisePadStateErrorInfo(txt);
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.INSERT_CARD) 
				{
					String txt = getString(R.string.insert_card);		
					setWisePadStateInfo(txt);
					
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.NOT_ACCEPTED) {
					String txt = getString(R.string.not_accepted);					
					setWisePadStateErrorInfo(txt);
					
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.PIN_OK) {
					String txt = getString(R.string.pin_ok);					
					setWisePadStateInfo(txt);
					
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.PLEASE_WAIT) {
					/* the wait message is not shown while the transaction state is
					 * WisePadTransactionState_Pin_Entry_Results
					 *  */
					
					if(getWisePadTranscationState() != com.mivanor.wisepad.sdk.device.TransactionState.WisePadTransactionState_Pin_Entry_Results)
					{
					String txt = getString(R.string.wait);
					  setWisePadStateInfo(txt);
					}
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.REMOVE_CARD) {
					String txt = getString(R.string.remove_card);
					setWisePadStateInfo(txt);
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.USE_MAG_STRIPE) {
					String txt = getString(R.string.use_mag_stripe);
					setWisePadStateErrorInfo(txt);
					
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.TRY_AGAIN) {
				    String txt = getString(R.string.try_again);
					setWisePadStateErrorInfo(txt);
					
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE) 
				{
				 	String txt = getString(R.string.refer_payment_device);
					setWisePadStateErrorInfo(txt);
					
				} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.TRANSACTION_TERMINATED) 
				{
					String txt = getString(R.string.transaction_terminated);
				   setWisePadStateErrorInfo(txt);
					
  			} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.PROCESSING) 
			{
				String txt = getString(R.string.processing);
				setWisePadStateInfo(txt);
				
			} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.LAST_PIN_TRY) 
			{			
				String txt = getString(R.string.last_pin_try);
				setWisePadStateErrorInfo(txt);
				
			} else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.SELECT_ACCOUNT) 
			{	
				String txt = getString(R.string.select_account);
				setWisePadStateInfo(txt);
				
			}else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.LOW) 
			{	
				String txt = getString(R.string.battery_low);
				setWisePadStateErrorInfo(txt);
				
			}else if (aDisplayMessage == com.mivanor.wisepad.sdk.device.DeviceListener.DisplayMessage.CRITICALLY_LOW) 
			{	
				String txt = getString(R.string.battery_critically_low);
				setWisePadStateErrorInfo(txt);
			}
		}
		@Override
		public void onReturnWispadNetwrokSettingInfo(com.mivanor.wisepad.sdk.device.DeviceListener.NetworkSettingsResult aNetworkSettings, boolean aCheckErrorResult, Hashtable<String, Object> aNetworkData) 
			{
			}
		@Override
			public void onReturnNfcDetectCardResult(com.mivanor.wisepad.sdk.device.DeviceListener.NfcCardState aResult,Hashtable<String, Object> aNetworkData) {
			}
		@Override
		public void onReturnNfcDataExchangeResult(boolean aResult, Hashtable<String, String> aNetworkData) {
			}
		@Override
		public void onReturnDeviceInfo(Hashtable<String, String> aDeviceData) 
		{
				// The device info is stored through the hook before the static fields are updated.
				setWisepadDeviceInfo(aDeviceData);
				/* we need to store this id in the lumos application and use it as a
				  * parameter when calling to the do payment helper API
				  * */
				LumosApplication.mswipeDeviceId =  aDeviceData.get("emvKsn");
				LumosApplication.mswipeDeviceBatteryLevel =  aDeviceData.get("batteryPercentage");
			}	
		}
	/**
	* does nothing here; subclasses may override it
	* */
	public void showMultiplePairedDeviceDialog()
	{
	}
	 /**
    * This class will do the below
    * 			- process the list of bluetooth connectivity found
    * */
	public class TaskShowMultiplePairedDevices  extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			 // No background work is done; everything happens in onPostExecute, which runs on the
			 // UI thread where the dialog can be built.
			 return "";
		}
		@Override
	    protected void onPostExecute(String result) 
		{
				final Dialog dlgPairedDevices = Constants.showAppCustomDialog(MSWisepadView.this, getResources().getString(R.string.mswisepadview_select_wisepad));
		
				// The dialog can be closed with back, and then no device is passed to the
				// controller.
				dlgPairedDevices.setCancelable(true);
				/* lets add all the bluetooth connection information to the dialog */
				final ArrayList<BluetoothDevice> mswipeWisepadPairedDevices = mMSWisepadDeviceController.getPairedDevices();
				ArrayList<String > pairedDevices = new ArrayList<String>();
				for(int btDevice=0;btDevice<mswipeWisepadPairedDevices.size();btDevice++)
				{
					pairedDevices.add(mswipeWisepadPairedDevices.get(btDevice).getName());						
				}
				/* lets set the paired bluetooth information into the list view */
				ListView listview = (ListView)dlgPairedDevices.findViewById(R.id.customapplicationdlg_LST_applications);
				listview.setAdapter(new ListAdapter(MSWisepadView.this, pairedDevices));
			
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						// The dialog is dismissed after the chosen device is passed on, even when
						// the controller is null and nothing is sent.
						if(mMSWisepadDeviceController != null)
							mMSWisepadDeviceController.connectToDevice(mswipeWisepadPairedDevices.get(position));
						
						dlgPairedDevices.dismiss();
						
					}
				});
	
				Button cancelBtn = (Button)dlgPairedDevices.findViewById(R.id.customapplicationdlg_BTN_cancel);
				cancelBtn.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View view) 
					{
						dlgPairedDevices.dismiss();
					}
				});
				dlgPairedDevices.show();
			
	    }
	}
	/**
	* this is call back from the activities
	* the action taken care by this method is as below
	* 				- when the user chose to switch on the bluetooth, the connection is initiated again
	* */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		CodeReuseUtility.letMeKnowTheIssue("inside on activity result means bluetooth on");
		// Request code 0 is the one used when the Bluetooth-enable prompt is started from the
		// BLUETOOTH_SWITCHEDOFF callback. Only an accepted prompt gets here, and then the one-shot
		// guard is cleared so the next connection request is not ignored.
		if(requestCode == 0 && resultCode == RESULT_OK)
		{
			// Clearing the guard lets initiateWisepadConnection call the controller again after
			// the earlier attempt.
			isConnetCalled = false;
			initiateWisepadConnection();
		}
	}
}
