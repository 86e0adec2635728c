/*
 * Serializable holder for a cashback-apply result: display text lines, availability and applied
 * flags, a message and a value kept as a String. Setters store values as given with no checks.
 * Object fields start null and boolean fields start false until set.
 */
package co.go.ralterix.model;

import java.io.Serializable;
import java.util.List;

public class ApplyCashbackResponse implements Serializable {

    private List<String> display_text;
    private boolean is_available;
    private String message;
    private boolean is_applied;
    private String value;

    public List<String> getDisplay_text() {
        return display_text;
    }

    /**
     * The list is stored, not copied, so later changes the caller makes to it show through
     * getDisplay_text.
     */
    public void setDisplay_text(List<String> display_text) {
        this.display_text = display_text;
    }

    public boolean is_available() {
        return is_available;
    }

    public void setIs_available(boolean is_available) {
        this.is_available = is_available;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean is_applied() {
        return is_applied;
    }

    public void setIs_applied(boolean is_applied) {
        this.is_applied = is_applied;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
