package com.bbpos.internal;

import java.util.Hashtable;

/**
 * A reader implementation that takes over the commands of the dispatcher. While one is set on the
 * controller, CommandDispatcher hands each command to it instead of framing it for the channel;
 * enums in the parameter tables are already converted to the internal types.
 */
public interface ExternalHandler {

    void checkEsn();

    void startTransaction(Hashtable<String, Object> data);

    void getPublicKey(String data);

    void disableSleep();

    void cancelTransaction();

    void reset();

    void setPreferredAmountIndex(int preferredAmountIndex);

    void setManagementDataEnabled(boolean isEnabled);

    void sendRawHex(String hexData);

    void sendHexBytes(String hex);

    void sendCommand(String command);

    void startEmvTransaction(Hashtable<String, Object> params);

    void loadCapk(CapkData capk);

    void loadTagEntries(Hashtable<Integer, String[]> tagInfos);
}
