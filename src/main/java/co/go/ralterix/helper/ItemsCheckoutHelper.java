package co.go.ralterix.helper;

import android.util.Log;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.AddToCartResponse;
import co.go.ralterix.model.CartRequestItem;
import co.go.ralterix.model.ItemList;
import co.go.ralterix.model.MnMVirtualBag;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adds every item of the Mix & Match virtual bag to the cart in one request, before the cart
 * screen loads (CartFragment opened with its "items" flag). The flash-pay checkout puts the
 * picked products and sizes into virtualBag.
 */
public class ItemsCheckoutHelper {

    public static final List<MnMVirtualBag> virtualBag = new ArrayList<>();

    /**
     * The listener always hears back, on the main thread, with the number of items added (0 when
     * the bag was empty or the request failed); the bag is emptied once the items are sent.
     */
    public void addAllItemsToCart(final ListenerInterfaces.OnAllCartItemsProcessed listener) {
        final ItemList itemList = buildItemList();
        if (itemList.getItems().length == 0) {
            listener.onAllCartItemsProcessed(0);
            return;
        }
        virtualBag.clear();
        LumosApplication.getRestClient2().getLumosService()
                .addToCartMegatron(Constants2.addItemToCart, itemList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Log.d("ItemsCheckout", "Failed");
                    listener.onAllCartItemsProcessed(0);
                })
                .onErrorResumeNext(Observable.empty())
                .unsubscribeOn(Schedulers.io())
                .doOnNext(response -> listener.onAllCartItemsProcessed(addedCount(response, itemList)))
                .subscribe();
    }

    private static int addedCount(Response<AddToCartResponse> response, ItemList itemList) {
        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
            return itemList.getItems().length;
        }
        return 0;
    }

    /**
     * One cart line per bag item, quantity 1, in its first chosen size. Items whose product id is
     * not a number or that have no size are left out.
     */
    private static ItemList buildItemList() {
        List<CartRequestItem> items = new ArrayList<>();
        for (MnMVirtualBag bagItem : virtualBag) {
            if (bagItem.getSizeModels() == null || bagItem.getSizeModels().length == 0
                    || bagItem.getSizeModels()[0] == null) {
                continue;
            }
            try {
                CartRequestItem cartItem = new CartRequestItem();
                cartItem.setItem_id(Integer.parseInt(bagItem.getProduct_id()));
                cartItem.setItem_quantity(1);
                cartItem.setItem_size(bagItem.getSizeModels()[0].getValue());
                items.add(cartItem);
            } catch (NumberFormatException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
        ItemList itemList = new ItemList();
        itemList.setItems(items.toArray(new CartRequestItem[0]));
        return itemList;
    }
}
