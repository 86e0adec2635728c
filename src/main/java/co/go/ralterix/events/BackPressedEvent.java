package co.go.ralterix.events;

/**
 * Posted when back is pressed. id names the screen that should handle it.
 */
public class BackPressedEvent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
