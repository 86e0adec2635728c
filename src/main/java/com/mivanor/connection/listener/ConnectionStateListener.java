package com.mivanor.connection.listener;

/**
 * Follows the state of the connection to the gateway; each call carries a short message.
 */
public interface ConnectionStateListener {

    void Connected(String message);

    void Connecting(String message);

    void disConnect(String message);
}
