// Replacement for the expandable RecyclerView library's ExpandableRecyclerAdapter (1.0.3 API, not served):
// shows the parents as rows; a tap on a parent inserts its children after it, and a second tap removes them.
package com.bignerdranch.expandablerecyclerview.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentViewHolder.ParentItemClickListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    protected final Context mContext;
    private final List<Object> rows = new ArrayList<>();
    private final Set<ParentObject> expanded = new HashSet<>();

    public ExpandableRecyclerAdapter(Context context, List<ParentObject> parentItemList) {
        mContext = context;
        rows.addAll(parentItemList);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, Object parentObject);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childObject);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup);
            holder.setParentItemClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof ParentObject) {
            onBindParentViewHolder((PVH) holder, position, row);
        } else {
            onBindChildViewHolder((CVH) holder, position, row);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof ParentObject ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onParentItemClickListener(int position) {
        ParentObject parent = (ParentObject) rows.get(position);
        List<Object> children = parent.getChildObjectList();
        int count = children == null ? 0 : children.size();
        if (expanded.remove(parent)) {
            for (int i = 0; i < count; i++) {
                rows.remove(position + 1);
            }
            notifyItemRangeRemoved(position + 1, count);
        } else {
            expanded.add(parent);
            if (count > 0) {
                rows.addAll(position + 1, children);
            }
            notifyItemRangeInserted(position + 1, count);
        }
    }
}
