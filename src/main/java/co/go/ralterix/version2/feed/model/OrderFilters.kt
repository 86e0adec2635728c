/*
 * Pairs an OrderKey with its array of OrderFilterValues options. An array of these is what
 * OrderFilterApplyListener.onOrderFilterApplied receives.
 */
package co.go.ralterix.version2.feed.model

import android.os.Parcel
import android.os.Parcelable

class OrderFilters() : Parcelable {

    var values: Array<OrderFilterValues>? = null
    var key: OrderKey? = null

    override fun toString(): String{
        // Prints values as an array reference, so the options themselves do not appear.
        return "ClassPojo [values = $values, key = $key]"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No fields are parcelled; the filter is recreated empty
    }

    class Creator : Parcelable.Creator<OrderFilters> {
        override fun createFromParcel(parcel: Parcel): OrderFilters {
            return OrderFilters()
        }

        override fun newArray(size: Int): Array<OrderFilters?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Static CREATOR field for Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
