package co.go.ralterix.events;

/**
 * Posted when a feed reply has arrived.
 */
public class EventFeedResponse {


}
