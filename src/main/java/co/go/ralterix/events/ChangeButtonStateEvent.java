package co.go.ralterix.events;

/**
 * Asks the screen to enable or disable its button.
 */
public class ChangeButtonStateEvent {

    private boolean enabled;

    public ChangeButtonStateEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
