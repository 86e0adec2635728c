/*
 * Holds one value with its display text and name, all of them nullable.
 */
package co.go.ralterix.version2.feed.model

class BagBreakUpValue{
    val value: String? = null
/**
 * display
 */
    val display: String? = null
/**
 * name
 */
    val name: String? = null


}
