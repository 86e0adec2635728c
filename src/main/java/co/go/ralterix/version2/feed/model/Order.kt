/*
 * Mutable order summary: value, id and date text, its Bags array, and rating and expansion flags.
 */
package co.go.ralterix.version2.feed.model

class Order(){
/**
 * order_value
 */
    var order_value: String? = null
/**
 * order_id
 */
    var order_id: String? = null
/**
 * order_date
 */
    var order_date: String? = null
/**
 * bags
 */
    var bags: Array<Bags>? = null

    var is_order_rating_done: Boolean = false
    var is_expanded: Boolean = false
    /**
     * Leaves out is_expanded and prints bags as an array reference.
     */
    override fun toString(): String{
        return "ClassPojo [is_order_rating_done = $is_order_rating_done, order_value = $order_value, order_id = $order_id, order_date = $order_date, bags = $bags]"
    }
}
