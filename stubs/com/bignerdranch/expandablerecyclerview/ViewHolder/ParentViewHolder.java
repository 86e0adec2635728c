// Replacement for the expandable RecyclerView library's ParentViewHolder (1.0.3 API, not served): a tap
// on a parent row expands or collapses its children.
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ParentViewHolder extends RecyclerView.ViewHolder {

    public interface ParentItemClickListener {
        void onParentItemClickListener(int position);
    }

    private ParentItemClickListener listener;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onParentItemClickListener(getAdapterPosition());
                }
            }
        });
    }

    public void setParentItemClickListener(ParentItemClickListener listener) {
        this.listener = listener;
    }
}
