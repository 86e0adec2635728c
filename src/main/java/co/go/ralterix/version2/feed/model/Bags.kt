package co.go.ralterix.version2.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Bag details of order
 */
class Bags() : Parcelable{
/**
 * skip_data
 */
    val skip_data: String? = null
/**
 * bag_id
 */
    val bag_id: String? = null
/**
 * order_id
 */
    val order_id: String? = null
/**
 * brand_name
 */
    val brand_name: String? = null
/**
 * price
 */
    val price: String? = null
/**
 * time_slot
 */
    val time_slot: String? = null
/**
 * product_name
 */
    val product_name: String? = null
/**
 * status
 */
    val status: OrderStatus? = null
/**
 * is_active
 */
    val is_active: Boolean? = null
/**
 * order_date
 */
    val order_date: String? = null
/**
 * action
 */
    val action: Action? = null
/**
 * product_image
 */
    val product_image: Image? = null
/**
 * bag_status
 */
    val bag_status: String? = null

    class Creator : Parcelable.Creator<Bags> {
        override fun createFromParcel(parcel: Parcel): Bags {
            // Every field is a val with a null default and nothing is read from the parcel, so an
            // unparcelled bag is entirely null, including is_active.
            return Bags()
        }

        override fun newArray(size: Int): Array<Bags?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero means no file descriptors inside.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No fields are parcelled; the bag is recreated empty
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
