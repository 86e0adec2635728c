/*
 * Holds one browse listing: a header tile, item and pick-of-the-week arrays, sort options, paging
 * and filters, with results_found starting true. Headers, picks, filters and results_found have
 * only getters, so no method in this class changes them after construction.
 */
package co.go.ralterix.model;

import java.util.List;

public class BrowseBy extends Model {

    private BrandCollectionTile headers;
    private FeedItemNew[] items;
    private FeedItemNew[] pick_of_the_week;
    private List<Sort> sort_on;
    private Page page;
    private boolean results_found = true;
    private List<Filter> filters;

    public BrowseBy() {
    }

    public BrandCollectionTile getHeaders() {
        return this.headers;
    }

    public FeedItemNew[] getItems() {
        return this.items;
    }

    public void setItems(FeedItemNew[] items) {
        this.items = items;
    }

    public Page getPage() {
        return this.page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public boolean isResults_found() {
        return this.results_found;
    }

    public List<Filter> getFilters() {
        return this.filters;
    }

    public FeedItemNew[] getPick_of_the_week() {
        return this.pick_of_the_week;
    }

    public List<Sort> getSort_on() {
        return sort_on;
    }

    public void setSort_on(List<Sort> sort_on) {
        this.sort_on = sort_on;
    }

    @Override
    public String toString() {
        return "ClassPojo [headers = " + headers + ", items = " + items + ", page = " + page + ", filters = " + this.filters + "]";
    }

}
