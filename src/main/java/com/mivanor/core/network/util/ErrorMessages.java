package com.mivanor.core.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import co.go.ralterix.R;

/**
 * The texts of the network errors HttpTask reports, by code: 10001 the request failed, 10006 the
 * address is not an HTTP one, 801 no network, 802 connection refused, 803 connect timeout, 804
 * read timeout, 805 host not found. The 80x texts take the code as their %s argument.
 */
public class ErrorMessages {

    public static String getMessage(Context context, int code) {
        switch (code) {
            case 10001:
                return context.getString(R.string.ms_network_error_10001);
            case 10006:
                return context.getString(R.string.ms_network_error_10006);
            case 801:
                return context.getString(R.string.ms_network_error_801);
            case 802:
                return context.getString(R.string.ms_network_error_802);
            case 803:
                return context.getString(R.string.ms_network_error_803);
            case 804:
                return context.getString(R.string.ms_network_error_804);
            case 805:
                return context.getString(R.string.ms_network_error_805);
            default:
                return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
