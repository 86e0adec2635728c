/*
 * Holds the detail of one bag in an order: ids, product, price and size text, an OrderStatus, and
 * payment and delivery text. It also has boolean flags such as can_cancel, can_return and
 * can_exchange with their label objects, reasons, a list of BagStatuses and a DpDetails. Each
 * property is a read-only val preset to null or false, and the class has no constructor
 * parameters, so Kotlin code cannot assign any of them.
 */
package co.go.ralterix.version2.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 *  Bag details of Order details
 */

class BagData() : Parcelable{
/**
 * skip_data
 */
    val skip_data: Any? = null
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
 * size
 */
    val size: String? = null
/**
 * similar_products_url
 */
    val similar_products_url: String? = null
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
 * isActive
 */
    val isActive: Boolean = false
/**
 * show_feedback
 */
    val show_feedback: Boolean = false
/**
 * can_cancel
 */
    val can_cancel: Boolean = false
/**
 * can_return
 */
    val can_return: Boolean = false
/**
 * can_return_labels
 */
    val can_return_labels: CanReturnLabels? = null
/**
 * can_exchange
 */
    val can_exchange: Boolean = false
/**
 * payment_mode
 */
    val payment_mode: String? = null
/**
 * order_date
 */
    val order_date: String? = null
/**
 * fynd_cash_msg
 */
    val fynd_cash_msg: String? = null
/**
 * delivery_address
 */
    val delivery_address: String? = null
/**
 * item_id
 */
    val item_id: Int? = null
/**
 * is_try_at_home
 */
    val is_try_at_home: Boolean = false
/**
 * action
 */
    val action: Action? = null
/**
 * last_action_time
 */
    val last_action_time: String? = null
/**
 * bag_header_message
 */
    val bag_header_message: String? = null
/**
 * product_image
 */
    val product_image: Image? = null
/**
 * breakup_values
 */
    val breakup_values: List<BagBreakUpValue>? = null
/**
 * payment_mode_logo
 */
    val payment_mode_logo: String? = null
/**
 * payment_mode_source
 */
    val payment_mode_source: String? = null
/**
 * source_nick_name
 */
    val source_nick_name: String? = null
/**
 * enable_tracking
 */
    val enable_tracking: Boolean = false
/**
 * can_cancel_return
 */
    val can_cancel_return: Boolean = false
/**
 * can_cancel_return_disable_label
 */
    val can_cancel_return_disable_label: BagDisableLabel? = null
/**
 * can_cancel_disable_label
 */
    val can_cancel_disable_label: BagDisableLabel? = null
    /**
     * Each BagReason keeps its own mutable is_selected and other_reasons, so this array's elements
     * can carry a selection even though the reference itself is fixed.
     */
    val reasons: Array<BagReason>? = null
/**
 * statuses
 */
    val statuses: List<BagStatuses>? = null

    val dp_details: DpDetails? = null

    class Creator : Parcelable.Creator<BagData> {
        override fun createFromParcel(parcel: Parcel): BagData {
            return BagData()
        }

        /**
         * Returns an array of the requested size that holds only nulls, as Parcelable.Creator
         * expects; size 3 gives three null slots.
         */
        override fun newArray(size: Int): Array<BagData?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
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
