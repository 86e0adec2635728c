package co.go.ralterix.exprecyclerview;

import co.go.ralterix.model.Childs;

/**
 * A sub-category row of the expandable list: the text shown and the sub-category it opens.
 */
public class CustomChildObject {

    private String childText;
    private Childs data;

    public String getChildText() {
        return childText;
    }

    public void setChildText(String childText) {
        this.childText = childText;
    }

    public Childs getData() {
        return data;
    }

    public void setData(Childs data) {
        this.data = data;
    }
}
