/*
 * Read-only data for a bag's return label: its title, an action number kept as text, and whether
 * the label is active.
 */
package co.go.ralterix.model;

import java.io.Serializable;

/**
 * The return label of a bag.
 */
public class ReturnLabel implements Serializable {

    private String title;
    private String action_number;
    private boolean active;

    public String getTitle() {
        return title;
    }

    public String getAction_number() {
        return action_number;
    }

    public boolean isActive() {
        return active;
    }
}
