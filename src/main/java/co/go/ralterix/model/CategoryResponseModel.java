/*
 * Pairs an OrderKey with a list of CategoryInfo groups. Both are read-only through getters and are
 * null when absent.
 */
package co.go.ralterix.model;

import co.go.ralterix.version2.feed.model.OrderKey;

import java.util.List;

/**
 * A group of categories under one key.
 */
public class CategoryResponseModel {

    private OrderKey key;
    private List<CategoryInfo> values;

    public OrderKey getKey() {
        return key;
    }

    public List<CategoryInfo> getValues() {
        return values;
    }
}
