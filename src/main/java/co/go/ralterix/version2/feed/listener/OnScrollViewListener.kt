/*
 * Callback that reports a FyndScrollView's new and previous scroll positions.
 */
package co.go.ralterix.version2.feed.listener

import co.go.ralterix.version2.feed.control.FyndScrollView

interface OnScrollViewListener {
    fun onScrollChanged(view: FyndScrollView, x: Int, y: Int, oldX: Int, oldY: Int)

}
