package co.go.ralterix.model;

/**
 * A tip tile built from a tile value's text and image.
 */
public class TipTile {

    private String image_text;
    private ImageDetails tip_image;

    public TipTile(String image_text, ImageDetails tip_image) {
        this.image_text = image_text;
        this.tip_image = tip_image;
    }
}
