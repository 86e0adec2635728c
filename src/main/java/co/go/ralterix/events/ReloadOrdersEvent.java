package co.go.ralterix.events;

/**
 * Asks the order screens to load again.
 */
public class ReloadOrdersEvent {


}
