/*
 * Binds a list of Sort options, one row each showing its display text. The colour comes from the
 * option's own flag at every bind, so a rebind after a flag change is enough to move the
 * highlight.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.LayoutSortItemBinding;
import co.go.ralterix.model.Sort;

import java.util.List;

/**
 * One row per sort option. The selected option is drawn in the accent colour. Taps are handled by
 * the caller through ItemClickSupport, which flips the flags and asks for the two rows again.
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortViewHolder> {

    private List<Sort> sortList;
    private Context mContext;

    public SortAdapter(List<Sort> sortList, FragmentActivity activity) {
        this.sortList = sortList;
        this.mContext = activity;
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutSortItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_sort_item, parent, false);
        return new SortViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        Sort sort = sortList.get(position);
        holder.binding.sortItemText.setText(sort.getDisplay());
        // The colour resource is resolved through the application instance. An unselected row
        // takes dark grey, so a recycled row that was selected loses its accent on rebind.
        holder.binding.sortItemText.setTextColor(LumosApplication.getInstance().getResourceColor(
                sort.is_selected() ? R.color.theme_pink_dark : R.color.theme_gray_dark));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sortList == null ? 0 : sortList.size();
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {
        final LayoutSortItemBinding binding;

        SortViewHolder(LayoutSortItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
