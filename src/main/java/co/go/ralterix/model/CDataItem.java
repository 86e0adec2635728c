/*
 * Holds the state of one contact row in a pick list. Every field has a getter and setter, and
 * toggleChecked flips the tick so a tap handler need not read the old state first.
 */
package co.go.ralterix.model;

import java.util.Set;

/**
 * A phone contact offered for invites: name, id, its distinct numbers and whether it is ticked.
 */
public class CDataItem {

    private String name;
    private String contactId;
    /**
     * A Set keeps each number once even when a contact lists it twice. The setter stores the given
     * set itself, not a copy.
     */
    private Set<String> uniqueNos;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public Set<String> getUniqueNos() {
        return uniqueNos;
    }

    public void setUniqueNos(Set<String> uniqueNos) {
        this.uniqueNos = uniqueNos;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Calling this twice restores the original state. A new instance starts unticked, because
     * checked defaults to false.
     */
    public void toggleChecked() {
        checked = !checked;
    }
}
