// Stand-in for CleverTap's exception of that name (the registry does not serve the SDK); CleverTapAPI's
// getInstance declares it.
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {
}
