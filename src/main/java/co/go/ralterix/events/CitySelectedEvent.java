package co.go.ralterix.events;

/**
 * Posted when a city is picked.
 */
public class CitySelectedEvent {


}
