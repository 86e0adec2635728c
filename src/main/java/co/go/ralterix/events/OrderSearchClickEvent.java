package co.go.ralterix.events;

/**
 * Posted when order search is tapped.
 */
public class OrderSearchClickEvent {


}
