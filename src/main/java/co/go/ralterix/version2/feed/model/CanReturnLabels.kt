/*
 * Read-only title, action number and active flag, preset to null or false.
 */
package co.go.ralterix.version2.feed.model

class CanReturnLabels(){

    val title: String? = null
    val actionNumber: String? = null

    val active: Boolean = false

}
