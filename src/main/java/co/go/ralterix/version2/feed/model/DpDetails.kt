/*
 * Holds a tracking number and a courier in private fields with no accessors.
 */
package co.go.ralterix.version2.feed.model

class DpDetails(){

    private var trackingNo : String? = null
    private var courier : String? = null
}
