package co.go.ralterix.model;

import java.util.List;

/**
 * A list of feed items, such as similar products.
 */
public class FeedItemList {

    private List<FeedItemNew> items;

    public List<FeedItemNew> getItems() {
        return items;
    }
}
