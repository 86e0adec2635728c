/*
 * Callback with no arguments that asks a listener to reload a page.
 */
package co.go.ralterix.version2.feed.listener

interface OnReloadPageListener{
    fun onReload()
}
