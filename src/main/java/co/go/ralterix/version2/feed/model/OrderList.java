package co.go.ralterix.version2.feed.model;

/**
 * A page of orders and the filters that can be applied to them.
 */
public class OrderList {

    private Page page;
    private Order[] my_orders;
    private OrderFilters[] filters;

    public Page getPage() {
        return page;
    }

    public Order[] getMy_orders() {
        return my_orders;
    }

    public OrderFilters[] getFilters() {
        return filters;
    }
}
