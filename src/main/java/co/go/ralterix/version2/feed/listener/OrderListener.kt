/*
 * Callbacks a host implements for order-list actions. They cover refreshing orders and acting on
 * one Bags entry: open, cancel, return, exchange, or a star rating with a string map. They also
 * cover toggling expansion at a position, opening a product from its Action and Image, and
 * requesting similar products by slug.
 */
package co.go.ralterix.version2.feed.listener

import android.view.View
import co.go.ralterix.version2.feed.model.Action
import co.go.ralterix.version2.feed.model.Bags
import co.go.ralterix.version2.feed.model.Image
import java.util.HashMap

interface OrderListener {

    fun refreshOrders()
    fun onBagClicked(bag: Bags, s: String)
    fun onCancelOrderClicked(bag: Bags)
    fun onHideShowClicked(position: Int, isExpanded: Boolean)
    fun RatingStarClicked(bag: Bags, bagPosition: Int, data: HashMap<String, String>)
    fun onProductClicked(cardActionUrl: Action, productName: View, product: Image)
    fun onItemReturnClicked(bag: Bags)
    fun onItemExchangeClicked(bag: Bags)
    fun onContactUsCicked()
    fun getSimilarProduct(slug: String, productImage: String, productName: String, bagPosition: Int)
}
