/*
 * Represents one option of an order filter: display text, a value, and flags for being selected or
 * being the default. The fields are mutable vars, yet the Parcelable support writes and reads
 * nothing. A parceled option therefore comes back unselected with null text.
 */
package co.go.ralterix.version2.feed.model

import android.os.Parcel
import android.os.Parcelable

class OrderFilterValues() : Parcelable {

    var is_selected: Boolean = false

    var display: String? = null

    var value: String? = null

    var is_default: Boolean = false

    override fun toString(): String{
        return "ClassPojo [is_selected = $is_selected, value = $value, is_default = $is_default, display = $display]"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No fields are parcelled; the value is recreated empty
    }

    class Creator : Parcelable.Creator<OrderFilterValues> {
        /**
         * Ignores the parcel and returns a fresh option with default values.
         */
        override fun createFromParcel(parcel: Parcel): OrderFilterValues {
            return OrderFilterValues()
        }

        override fun newArray(size: Int): Array<OrderFilterValues?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
