package co.go.ralterix.twowayview;

import android.content.Context;

/**
 * A plain list: one lane, the items one after another.
 */
public class ListLayoutManager extends TwoWayLayoutManager {

    public ListLayoutManager(Context context, Orientation orientation) {
        super(orientation);
    }

    @Override
    protected int getLaneCount() {
        return 1;
    }
}
