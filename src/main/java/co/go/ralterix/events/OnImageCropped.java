package co.go.ralterix.events;

import android.graphics.Bitmap;

/**
 * Posted with the new profile picture once it is cropped.
 */
public class OnImageCropped {

    private Bitmap newDp;

    public Bitmap getNewDp() {
        return newDp;
    }

    public void setNewDp(Bitmap newDp) {
        this.newDp = newDp;
    }
}
