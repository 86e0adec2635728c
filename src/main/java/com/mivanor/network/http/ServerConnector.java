package com.mivanor.network.http;

import android.content.Context;

import com.mivanor.core.network.util.ErrorMessages;
import com.mivanor.network.HttpTask;

/**
 * Posts one XML request to the gateway on a background thread (an HttpTask) and hands the
 * outcome to handleResult on that thread. The gateway's address is set once for the process by
 * the SDK's connector, from the gateway settings.
 */
public abstract class ServerConnector {

    private static String gatewayUrl = null;

    private final Context context;

    public ServerConnector(Context context) {
        this.context = context;
    }

    public static void setGatewayUrl(String url) {
        gatewayUrl = url;
    }

    /**
     * Without a gateway address the request fails at once as an unknown host (805).
     */
    public void postRedirect(String body) {
        if (gatewayUrl == null || gatewayUrl.length() == 0) {
            handleResult("", String.format(ErrorMessages.getMessage(context, 805), "805"), "805");
            return;
        }
        HttpTask task = new HttpTask(context) {
            @Override
            protected void onResult(String responseValue, String errorMessage, String errorCode) {
                if ("0".equals(errorCode)) {
                    handleResult(responseValue, "", errorCode);
                } else {
                    handleResult(responseValue, errorMessage.length() > 0 ? errorMessage : errorCode, errorCode);
                }
            }
        };
        task.isPost = true;
        task.useRequestFormat = true;
        task.requestFormat = HttpTask.RequestFormat.XML;
        task.serverProfile = HttpTask.ServerProfile.MIVANOR;
        task.url = gatewayUrl;
        task.body = body;
        task.start();
    }

    /**
     * postData is the reply's body; errorCode is empty on success and otherwise the text of the
     * failure; errorMsg is the transport's code ("0" on success).
     */
    public abstract void handleResult(String postData, String errorCode, String errorMsg);
}
