package com.mivanor.wisepad.sdk.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows a list of names (readers, card applications) one per row, in the given order.
 */
public class ListItemAdapter extends ArrayAdapter<String> {

    public ListItemAdapter(Context context, ArrayList<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
