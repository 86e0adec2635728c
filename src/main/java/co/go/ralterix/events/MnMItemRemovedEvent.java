package co.go.ralterix.events;

/**
 * Posted when an item is taken out of a mix-and-match section.
 */
public class MnMItemRemovedEvent {

    private String section;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
