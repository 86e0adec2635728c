package co.go.ralterix.configuration;

/**
 * Token is a compile-time constant, inlined into every caller when built.
 */
public class NewRelicConfig {

	/**
	 New Relic APP Token **/
	public static final String APP_TOKEN="YOUR_NEW_RELIC_APP_TOKEN";

}
