package co.go.ralterix.version2.feed.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * An adapter of sections: each section is a header row followed by its items. Subclasses give the
 * number of sections and of items in each, and bind headers and items; positions in the list are
 * turned into a section and a position within it here.
 * <p>
 * getItemViewType(section, relativePosition, absolutePosition) is asked for every row, with
 * section -1 (and relative position -1) for a header.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The list position of each section's header, as last counted.
     */
    private int[] headerPositions = new int[0];

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    /**
     * The view type of a row; 0 unless the subclass says otherwise.
     */
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return 0;
    }

    /**
     * The list position of the last row of the section.
     */
    public int getLastViewPositionForSection(int section) {
        countRows();
        if (section < 0 || section >= headerPositions.length) {
            return RecyclerView.NO_POSITION;
        }
        return headerPositions[section] + getItemCount(section);
    }

    @Override
    public int getItemCount() {
        return countRows();
    }

    private int countRows() {
        int sections = getSectionCount();
        if (headerPositions.length != sections) {
            headerPositions = new int[sections];
        }
        int count = 0;
        for (int section = 0; section < sections; section++) {
            headerPositions[section] = count;
            count += 1 + getItemCount(section);
        }
        return count;
    }

    /**
     * The section of the row at the list position and the row's place within the section; -1 for
     * the section's header.
     */
    public int[] getSectionIndexAndRelativePosition(int itemPosition) {
        countRows();
        int section = -1;
        int low = 0;
        int high = headerPositions.length - 1;
        // The last header at or before the position.
        while (low <= high) {
            int middle = (low + high) >>> 1;
            if (headerPositions[middle] <= itemPosition) {
                section = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        if (section < 0) {
            return new int[]{-1, -1};
        }
        return new int[]{section, itemPosition - headerPositions[section] - 1};
    }

    @Override
    public int getItemViewType(int position) {
        int[] indices = getSectionIndexAndRelativePosition(position);
        if (indices[1] == -1) {
            return getItemViewType(-1, -1, position);
        }
        return getItemViewType(indices[0], indices[1], position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int[] indices = getSectionIndexAndRelativePosition(position);
        if (indices[1] == -1) {
            onBindHeaderViewHolder(holder, indices[0]);
        } else {
            onBindViewHolder(holder, indices[0], indices[1], position);
        }
    }
}
