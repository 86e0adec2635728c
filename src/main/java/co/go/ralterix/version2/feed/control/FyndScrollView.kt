/*
 * A ScrollView that reports each scroll change to at most one optional OnScrollViewListener,
 * passing itself with the new and old offsets.
 */
package co.go.ralterix.version2.feed.control

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import co.go.ralterix.version2.feed.listener.OnScrollViewListener

class FyndScrollView : ScrollView {

    private var mOnScrollViewListener: OnScrollViewListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Each call replaces the previous listener, because only one is held.
     */
    fun setOnScrollViewListener(l: OnScrollViewListener) {
        this.mOnScrollViewListener = l
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // If no listener is set, nothing is notified. It is notified before the
        // ScrollView's own handling runs.
        this.mOnScrollViewListener?.onScrollChanged(this, l, t, oldl, oldt)
        super.onScrollChanged(l, t, oldl, oldt)
    }
}
