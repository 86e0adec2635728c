package co.go.ralterix.model;

/**
 * Reply to a saved card change.
 */
public class ECardModel {

    private String card_reference;

    public String getCard_reference() {
        return card_reference;
    }
}
