/*
 * Builds placeholder feed groups for a loading screen. Each group's ui_type marks it inactive, and
 * its value holds blank Item objects, whose count depends on the screen type, so the feed adapters
 * can draw empty tiles.
 */
package co.go.ralterix.version2.feed.bind_holder;

import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.Item;
import co.go.ralterix.version2.feed.model.Value;

import java.util.ArrayList;

public class BindViewHelper {


    /**
     * brand and collection give three brand_inactive groups of three items each. The list holds
     * the same FeedGroup three times, and each item list repeats one Item. browse_banner gives one
     * product_inactive group of four items, and feed or my_fynd gives one of six. Any other type
     * gives an empty list, and a null uiType throws.
     */
    public static ArrayList<FeedGroup> getInActiveProductItem(String uiType) {
        ArrayList<FeedGroup> lst = new ArrayList<>();
        if (uiType.equalsIgnoreCase("brand") || uiType.equalsIgnoreCase("collection")) {
            ArrayList<Item> items = new ArrayList<>();
            Item item1 = new Item();
            Value value = new Value();
            items.add(item1);
            items.add(item1);
            items.add(item1);
            value.setItems(items);
            FeedGroup feedGroup = new FeedGroup();
            feedGroup.setUi_type("brand_inactive");
            feedGroup.setValue(value);
            lst.add(feedGroup);
            lst.add(feedGroup);
            lst.add(feedGroup);
        } else if (uiType.equalsIgnoreCase("browse_banner")) {
            ArrayList<Item> items = new ArrayList<>();
            Item item1 = new Item();
            Value value = new Value();
            items.add(item1);
            items.add(item1);
            items.add(item1);
            items.add(item1);
            value.setItems(items);
            FeedGroup feedGroup = new FeedGroup();
            feedGroup.setUi_type("product_inactive");
            feedGroup.setValue(value);
            lst.add(feedGroup);
        } else if(uiType.equalsIgnoreCase("feed") || uiType.equalsIgnoreCase("my_fynd")) {
            ArrayList<Item> items = new ArrayList<>();
            Item item1 = new Item();
            Value value = new Value();
            items.add(item1);
            items.add(item1);
            items.add(item1);
            items.add(item1);
            items.add(item1);
            items.add(item1);
            value.setItems(items);
            FeedGroup feedGroup = new FeedGroup();
            feedGroup.setUi_type("product_inactive");
            feedGroup.setValue(value);
            lst.add(feedGroup);
        }
        return lst;
    }
}
