/*
 * Gives every RecyclerView item the same fixed insets, in pixels, on all four sides, whatever its
 * position. With the one-value constructor set to 8, each item gets 8 on every side. Neighbours in
 * a vertical list then sit 16 apart, while the first item keeps only 8 above it.
 */
package co.go.ralterix.version2.feed.itemdecoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class OrderListDecoration : RecyclerView.ItemDecoration {

    private var mLeftSpace: Int = 0
    private var mRightSpace: Int = 0
    private var mTopSpace: Int = 0
    private var mBottomSpace: Int = 0

    constructor(mSpace: Int) : super() {
        this.mLeftSpace = mSpace
        this.mRightSpace = mSpace
        this.mTopSpace = mSpace
        this.mBottomSpace = mSpace
    }

    constructor(mLeftSpace: Int, mTopSpace: Int, mRightSpace:Int, mBottomSpace: Int) : super() {
        this.mLeftSpace = mLeftSpace
        this.mRightSpace = mRightSpace
        this.mTopSpace = mTopSpace
        this.mBottomSpace = mBottomSpace
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        outRect.left =  mLeftSpace
        outRect.top = mTopSpace
        outRect.right = mRightSpace
        outRect.bottom = mBottomSpace
    }
}
