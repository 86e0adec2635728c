package co.go.ralterix.events;

/**
 * Asks the order list to load again.
 */
public class RefreshMyOrdersEvent {


}
