/*
 * Describes one selectable reason: an id, a display name, a flag for the free-text others option,
 * and in-memory selection state.
 */
package co.go.ralterix.version2.feed.model

import android.os.Parcel
import android.os.Parcelable

class BagReason() : Parcelable {

    var id: Int = 0

    var is_others_field: Boolean = false

    var display_name: String? = null

    @Transient
    var is_selected: Boolean = false

    @Transient
    var other_reasons: String? = null


    class Creator : Parcelable.Creator<BagReason> {
        override fun createFromParcel(parcel: Parcel): BagReason {
            return BagReason()
        }

        override fun newArray(size: Int): Array<BagReason?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No fields are parcelled; the reason is recreated empty
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
