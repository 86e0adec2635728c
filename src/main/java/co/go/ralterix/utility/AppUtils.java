/*
 * Shared constants and small string helpers for the app. The string constants name tile types and
 * stored flags. The methods title-case text, cut a number string at its decimal point and read the
 * installed version name. Both the truncation and version methods log failures through
 * CodeReuseUtility instead of throwing. They then fall back to a default value.
 */
package co.go.ralterix.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

	public static final String REFRESH_FEED_KEY="html_card_key_1";
	public static final String INITIAL_TILT_BUTTON_TOAST="tilt_button_toast";
	public static final String INITIAL_CONTACT_ACCESS="contact_access";

	public static final String TILE_ERROR_PAGE="error";
	public static final String TILE_TYPE_PRODUCT="product";
	public static final String TILE_TYPE_PRODUCT_INACTIVE="product_inactive";
	public static final String TILE_TYPE_TIP="tip";
	public static final String TILE_TYPE_TIP_INACTIVE="tip_inactive";
	public static final String TILE_TYPE_BRAND="brand";
	public static final String TILE_TYPE_BRAND_INACTIVE="brand_inactive";
	public static final String TILE_TYPE_BRAND_HEADER="brand_header";
	public static final String TILE_TYPE_BRAND_BROWSE="browse-by-brand";
	public static final String TILE_TYPE_COLLECTION__BROWSE="collection";
	public static final String TILE_TYPE_CATEGORY="category";
	public static final String TILE_TYPE_PDP="pdp";
	public static final String TILE_TYPE_PDP_COUPON_HEADER="pdp_coupon_header";
	public static final String TILE_TYPE_PDP_COUPON_ITEM="pdp_coupon_item";
	public static final String TILE_TYPE_PDP_COUPON_ITEM_VIEW_MORE="pdp_coupon_view_more";
	public static final String TILE_TYPE_HEADER="header";
	public static final String TILE_TYPE_HTML="html";
	public static final String TILE_TYPE_ALL="all";
	public static final String TILE_TYPE_PDP_TITLE_SIZE="pdp_title_size";
	/**
	 * Holds the same value as TILE_TYPE_COLLECTION__BROWSE, so any code comparing tile type
	 * strings cannot tell these two apart.
	 */
	public static final String TILE_TYPE_COLLECTION_SCROLL="collection";
	public static final String TILE_TYPE_BRAND_LIST="brand_list";
	public static final String TILE_TYPE_BRAND_LIST_INACTIVE="brand__list_inactive";
	public static final String TILE_TYPE_PDP_DELIVERY="pdp_delivery";
	public static final String TILE_TYPE_PDP_RETURN_POLICY="pdp_return_policy";
	public static final String TILE_TYPE_PDP_INFO="pdp_info";
	public static final String TILE_TYPE_REFERRAL_TILE="referral_card";
	public static final String TILE_TYPE_REFERRER="referrer";
	public static final String TILE_TYPE_OFFERS1="card";
	public static final String TILE_TYPE_OFFERS_INACTIVE="offers_inactive";
	public static final String TILE_TYPE_OFFERS2="carousal";
	public static final String TILE_TYPE_OFFER="offer";
	public static final String TILE_TYPE_INVOICE="invoice";
	public static final String TILE_TYPE_CLOSET="closet";
	public static final String TILE_TRANSPARENT="transparent";
	public static final String TILE_TYPE_BROWSE_BANNER="browse_header";
	public static final String TILE_TYPE_BROWSE_ACTION_BUTTON="browse_action_button";
	public static final String TILT_BUTTON="tilt_button";
	public static final int TILE_SIZE_MEDIUM=1;
	public static final int TILE_SIZE_BIG=2;
	public static final int TILE_BRAND_SCROLL=3;
    public static final String  TRANSACTION_CREDITS="credit";
	/**
	 * Mutable and starts at 0, so readers see 0 until some caller assigns the real width.
	 */
	public static  int deviceWidth=0;
	/**
	 * Not final, so callers can change the feed's horizontal tile count at runtime.
	 */
	public static float FEED_HOR_TILE_COUNT=(float) 4.0;
	public static final String TILE_FREE_TEXT="query";
	public static final String TILE_TYPE_END_OF_ITEMS_FOOTER = "end_footer";
	public static final String HAS_WELCOME_CARD_BEEN_SHOWN = "wc";

	/**
	 * Uppercases the first character and each character that follows a space, and lowercases all
	 * others. For example, "hello WORLD" becomes "Hello World". The argument must be non-null,
	 * since length() is called on it directly.
	 */
	public static String toCamelCase(String s) {
		String str = "";
		// Empty input returns "" before charAt(0) could throw.
		if(s.length()==0){
			return str;
		}
		char c=s.charAt(0);
		str=str+Character.toUpperCase(c);
		for (int i=1; i<s.length(); i++) {
			c=s.charAt(i);
		    char pre=s.charAt(i-1);
			if(pre==' '){
		       str=str+Character.toUpperCase(c);
			}
			else{
				str=str+Character.toLowerCase(c);
			}
		}
		return str;
	}

	/**
	 * Drops everything from the first '.' onward, so "12.50" becomes "12". A string starting with
	 * '.', such as ".5", is returned unchanged because pos is 0.
	 */
	public static String removePrecisionIfNeeded(String str){
		try {
			if(str.contains(".")) {
				int pos = str.indexOf(".");
				if (pos > 0) {
					str = str.substring(0, pos);
				}
			}
		}
		catch (Exception ignored){
			CodeReuseUtility.handledExceptionLogging(ignored);
		}
		finally {
			// Returning from finally means any exception is swallowed after logging, and the
			// string is returned as it stood at that point.
			return str;
		}
	}

	/**
	 * Returns the versionName of this app's own package, or "" if the package manager cannot find
	 * it.
	 */
	public static String getAppVer(Context ctx){
	     String version="";
		 PackageInfo pinfo;
		try {
			pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),0);
			version = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			CodeReuseUtility.handledExceptionLogging(e);
		}

		return version;
	}
}
