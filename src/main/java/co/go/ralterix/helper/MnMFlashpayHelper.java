/*
 * Gives cart and checkout code a shared static listener for the moment all cart items are
 * processed. It also reads which checkout product is selected, taken as the tag of the first
 * visible child in the horizontal product scroller. MixNMatchUIHelper.prodHorScrollView must
 * already be set, because the container is looked up inside it.
 */
package co.go.ralterix.helper;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.interfaces.ListenerInterfaces;

public class MnMFlashpayHelper {

    public static ListenerInterfaces.OnAllCartItemsProcessed onAllCartItemsProcessedListener;

    public static void setOnAllCartItemsProcessedListener(ListenerInterfaces.OnAllCartItemsProcessed onAllCartItemsProcessedListener) {
        MnMFlashpayHelper.onAllCartItemsProcessedListener = onAllCartItemsProcessedListener;
    }

    public static String getDefaultSelectedCheckoutItemTag() {
        // Stays null when no child is visible. A visible child must have a tag, or toString
        // throws.
        String idString = null;
        ViewGroup checkOutLayout = (ViewGroup) ButterKnife.findById(MixNMatchUIHelper.prodHorScrollView, R.id.prod_scroller_container);
        for (int i = 0; i < checkOutLayout.getChildCount(); i++) {
            if (checkOutLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                idString = checkOutLayout.getChildAt(i).getTag().toString();
                break;
            }
        }

        return idString;
    }

}
