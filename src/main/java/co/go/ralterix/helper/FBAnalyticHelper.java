package co.go.ralterix.helper;

import android.os.Bundle;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.utility.CodeReuseUtility;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Checkout and cart events for Facebook app events. Amounts arrive as display strings such as
 * "1,299" and are sent in INR.
 */
public class FBAnalyticHelper {

    private static final String CURRENCY = "INR";

    public static void trackInitiatedCheckout(int itemCount, String value) {
        AppEventsLogger logger = getLogger();
        if (logger == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, itemCount);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY);
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, parseAmount(value), params);
    }

    public static void trackPurchased(int itemCount, String orderValue) {
        AppEventsLogger logger = getLogger();
        if (logger == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, itemCount);
        logger.logPurchase(BigDecimal.valueOf(parseAmount(orderValue)), Currency.getInstance(CURRENCY), params);
    }

    public static void trackProductAddedToCart(String productIds, Double price, String category) {
        AppEventsLogger logger = getLogger();
        if (logger == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productIds);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, category);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price == null ? 0d : price, params);
    }

    private static AppEventsLogger getLogger() {
        // Without an app context, or before the SDK is initialized (it needs the app id from the
        // manifest), there is nothing to log to.
        if (LumosApplication.getAppContext() == null || !FacebookSdk.isInitialized()) {
            return null;
        }
        return AppEventsLogger.newLogger(LumosApplication.getAppContext());
    }

    /**
     * Keeps digits and the decimal point: "Rs. 1,299.50" gives 1299.5; anything unreadable
     * gives 0.
     */
    private static double parseAmount(String amount) {
        if (amount == null) {
            return 0d;
        }
        String digits = amount.replaceAll("[^0-9.]", "");
        // A leading "." left over from "Rs." is not part of the number.
        while (digits.startsWith(".")) {
            digits = digits.substring(1);
        }
        try {
            return digits.isEmpty() ? 0d : Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            CodeReuseUtility.handledExceptionLogging(e);
            return 0d;
        }
    }
}
