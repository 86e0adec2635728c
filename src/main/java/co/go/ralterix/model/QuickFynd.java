package co.go.ralterix.model;

import java.util.ArrayList;

/**
 * Images offered by quick fynd.
 */
public class QuickFynd {

    private ArrayList<ImageDetails> images;

    public ArrayList<ImageDetails> getImages() {
        return images;
    }
}
