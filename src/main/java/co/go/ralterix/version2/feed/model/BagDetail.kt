package co.go.ralterix.version2.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 *  bag details of order
 */

class BagDetail() : Parcelable{
/**
 * success
 */
    var success: Boolean = false
/**
 * message
 */
    var message: String? = null
/**
 * bag
 */
    var bag: BagData? = null

    class Creator : Parcelable.Creator<BagDetail> {
        override fun createFromParcel(parcel: Parcel): BagDetail {
            // A restored detail has success false and a null bag, so it cannot be told apart from
            // a response with success false.
            return BagDetail()
        }

        override fun newArray(size: Int): Array<BagDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No fields are parcelled; the detail is recreated empty
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
