/*
 * Callback contract for payment-device updates: a transaction state with its message text and an
 * info, error or none tag, connection state changes, and device details as string pairs.
 */
package co.go.ralterix.integrations.mswipe;

import com.mivanor.wisepad.sdk.device.ConnectionState;
import com.mivanor.wisepad.sdk.device.TransactionState;

import java.util.Hashtable;

public interface WisepadTransactionStateListener {

	public void onReturnWisepadTransactionState(TransactionState state, String txt, CreditSaleMessageEnum.WisePosStateInfoType infoType);
	public void onReturnWisepadConnectionState(ConnectionState state);
	public void onReturnWisepadDeviceInfo(Hashtable<String, String> msg);
}
