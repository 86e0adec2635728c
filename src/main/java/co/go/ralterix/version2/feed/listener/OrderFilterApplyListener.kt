/*
 * Callbacks for choosing an order id, applying a possibly null filter array, or resetting the
 * filters.
 */
package co.go.ralterix.version2.feed.listener

import co.go.ralterix.version2.feed.model.OrderFilters

interface OrderFilterApplyListener{
    fun onOrderIdSelected(orderId : String)
    fun onOrderFilterApplied(orderFilter: Array<OrderFilters>?)
    fun onOrderFilterReset()
}
