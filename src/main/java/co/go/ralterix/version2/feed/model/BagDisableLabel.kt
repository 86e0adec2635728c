package co.go.ralterix.version2.feed.model

/*
* Label for a disabled cancel or return action on a bag
* title - string
* */
class BagDisableLabel(){
    /**
     * Read-only, with null or false defaults; nothing here assigns them.
     */
    val actionNumber: String? = null
    val title: String? = null
    val active: Boolean = false
}
