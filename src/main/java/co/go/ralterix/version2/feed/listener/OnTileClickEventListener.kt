/*
 * Callback that reports a product tile click with its position and view.
 */
package co.go.ralterix.version2.feed.listener

import android.view.View

interface OnTileClickEventListener{
    fun  onProductTileClicked(position: Int,view: View)
}
