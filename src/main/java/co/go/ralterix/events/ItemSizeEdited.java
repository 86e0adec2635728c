package co.go.ralterix.events;

import co.go.ralterix.sizeview.SizeModel;

import java.util.ArrayList;

/**
 * Posted when the sizes of a bag item are changed.
 */
public class ItemSizeEdited {

    private ArrayList<SizeModel> selectedSizes;

    public ItemSizeEdited(ArrayList<SizeModel> selectedSizes) {
        this.selectedSizes = selectedSizes;
    }

    public ArrayList<SizeModel> getSelectedSizes() {
        return selectedSizes;
    }
}
