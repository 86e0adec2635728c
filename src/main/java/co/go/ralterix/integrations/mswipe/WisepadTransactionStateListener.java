package co.go.ralterix.integrations.mswipe;

import com.mivanor.wisepad.sdk.device.c_2;
import com.mivanor.wisepad.sdk.device.d_2;

import java.util.Hashtable;

/**
 * Receives transaction state with its message text and info type, connection state changes, and
 * device info as key-value pairs.
 */
public interface WisepadTransactionStateListener {

	public void onReturnWisepadTransactionState(d_2 state, String txt, CreditSaleMessageEnum.WisePosStateInfoType infoType);
	public void onReturnWisepadConnectionState(c_2 state);
	public void onReturnWisepadDeviceInfo(Hashtable<String, String> msg);
}
