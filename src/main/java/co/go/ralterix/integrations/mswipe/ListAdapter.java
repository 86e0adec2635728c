package co.go.ralterix.integrations.mswipe;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists names (paired readers, card applications) one per row, in the given order, so a row's
 * position is the index into the list.
 */
public class ListAdapter extends ArrayAdapter<String> {

    public ListAdapter(Context context, ArrayList<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
