package co.go.ralterix.sizeview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import co.go.ralterix.R;
import co.go.ralterix.databinding.FirstSizeItemLayoutBinding;
import co.go.ralterix.model.CheckSizes;

/**
 * The sizes of a size bar, one chip each; a tap on an available size selects it and tells the
 * listener. At most maxSelectionCount sizes stay selected: past that, a new choice replaces the
 * earlier ones. In toggle mode a tap on a selected size clears it.
 * <p>
 * For picking two sizes (try at home), handleFirstSizeClick swaps the list for the sizes that can
 * go with the one chosen first (from the detailed size options), and with setShowFirstSelected
 * and updateFirstSize the first choice is shown, ticked, at the head of the bar; a tap on it goes
 * back to the listener's onFirstSizeClick.
 */
public class SizeBarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int MODE_SELECT = 0;
    static final int MODE_TOGGLE = 1;

    private static final int TYPE_FIRST_SIZE = 0;
    private static final int TYPE_SIZE = 1;

    public interface OnSizeClickListener {
        void onSizeClick(View view, String value, int position);

        void onFirstSizeClick(View view);
    }

    private final Context context;
    private List<SizeModel> sizeList;
    private final OnSizeClickListener listener;
    private final int mode;
    private int itemWidth;
    private int maxSelectionCount = 1;
    private CheckSizes.Size_options[] sizeOptions;
    private SizeModel firstSize;
    private boolean showFirstSelected;
    private boolean fafSecondSizeSelection;
    private View firstView;

    SizeBarAdapter(Context context, List<SizeModel> sizeList, OnSizeClickListener listener, int mode, int itemWidth) {
        this.context = context;
        this.sizeList = sizeList;
        this.listener = listener;
        this.mode = mode;
        this.itemWidth = itemWidth;
    }

    void setItemWidth(int itemWidth) {
        if (this.itemWidth != itemWidth) {
            this.itemWidth = itemWidth;
            notifyDataSetChanged();
        }
    }

    public List<SizeModel> getSizeList() {
        return sizeList;
    }

    /**
     * The detailed options of the two-size order: for each size, the sizes that can go with it.
     */
    public void setSizeDetailedList(CheckSizes.Size_options[] sizeOptions) {
        this.sizeOptions = sizeOptions;
    }

    /**
     * Takes the size at the position as the first of two, and shows the sizes that can go with it.
     * Returns those sizes; none for a position outside the bar.
     */
    public CheckSizes.Size_options.Possible_sizes[] handleFirstSizeClick(int position) {
        if (position < 0 || position >= sizeList.size()) {
            return new CheckSizes.Size_options.Possible_sizes[0];
        }
        firstSize = sizeList.get(position);
        firstSize.setSelected(true);
        CheckSizes.Size_options.Possible_sizes[] possibleSizes = null;
        if (sizeOptions != null) {
            for (CheckSizes.Size_options option : sizeOptions) {
                if (option.getDisplay() != null && firstSize.getDisplay() != null
                        && option.getDisplay().trim().equalsIgnoreCase(firstSize.getDisplay().trim())) {
                    possibleSizes = option.getPossible_sizes();
                    break;
                }
            }
        }
        if (possibleSizes == null) {
            possibleSizes = new CheckSizes.Size_options.Possible_sizes[0];
        }
        List<SizeModel> secondSizes = new ArrayList<>();
        for (CheckSizes.Size_options.Possible_sizes possibleSize : possibleSizes) {
            // The options name each size by its display only; it is also the value ordered.
            SizeModel sizeModel = new SizeModel(possibleSize.getDisplay());
            sizeModel.setValue(possibleSize.getDisplay());
            secondSizes.add(sizeModel);
        }
        sizeList = secondSizes;
        firstView = null;
        notifyDataSetChanged();
        return possibleSizes;
    }

    public void setShowFirstSelected(boolean showFirstSelected) {
        this.showFirstSelected = showFirstSelected;
    }

    /**
     * Puts the first chosen size at the head of the bar, or takes it away, as setShowFirstSelected
     * says.
     */
    public void updateFirstSize() {
        boolean shown = !sizeList.isEmpty() && sizeList.get(0) == firstSize;
        if (showFirstSelected && firstSize != null && !shown) {
            sizeList.add(0, firstSize);
        } else if (!showFirstSelected && shown) {
            sizeList.remove(0);
            firstView = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Selects the size at the position, as a tap would, without telling the listener.
     */
    public void updateSizeSelection(int position) {
        if (position >= 0 && position < sizeList.size()) {
            select(position);
        }
    }

    public void setMaxSelectionCount(int maxSelectionCount) {
        this.maxSelectionCount = maxSelectionCount;
    }

    /**
     * The chip of the first chosen size, while it is shown.
     */
    public View getFirstView() {
        return firstView;
    }

    public void deselectAll() {
        for (SizeModel sizeModel : sizeList) {
            sizeModel.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Whether the second of two sizes is being picked; only then does a tap on the first size's
     * chip go back to the listener.
     */
    public void setFAFSecondSizeSelection(boolean fafSecondSizeSelection) {
        this.fafSecondSizeSelection = fafSecondSizeSelection;
    }

    @Override
    public int getItemCount() {
        return sizeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFirstSize(position) ? TYPE_FIRST_SIZE : TYPE_SIZE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FIRST_SIZE) {
            return new FirstSizeItemViewHolder(FirstSizeItemLayoutBinding.inflate(inflater, parent, false));
        }
        return new SizeItemViewHolder(inflater.inflate(R.layout.size_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SizeModel sizeModel = sizeList.get(position);
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = itemWidth;
            holder.itemView.setLayoutParams(params);
        }
        if (holder instanceof FirstSizeItemViewHolder) {
            FirstSizeItemViewHolder firstHolder = (FirstSizeItemViewHolder) holder;
            firstHolder.sizeText.setText(sizeModel.getDisplay());
            firstHolder.itemView.setSelected(true);
            firstView = firstHolder.itemView;
            firstHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fafSecondSizeSelection && listener != null) {
                        listener.onFirstSizeClick(v);
                    }
                }
            });
            return;
        }
        final SizeItemViewHolder sizeHolder = (SizeItemViewHolder) holder;
        sizeHolder.sizeText.setText(sizeModel.getDisplay());
        sizeHolder.itemView.setSelected(sizeModel.isSelected());
        sizeHolder.itemView.setEnabled(sizeModel.isAvailable());
        sizeHolder.sizeText.setTextColor(ContextCompat.getColor(context,
                !sizeModel.isAvailable() ? R.color.gray_9b : sizeModel.isSelected() ? R.color.dark_blue : R.color.black));
        sizeHolder.itemView.setAlpha(sizeModel.isAvailable() ? 1f : .5f);
        sizeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = sizeHolder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onSizeTapped(v, adapterPosition);
                }
            }
        });
    }

    private void onSizeTapped(View view, int position) {
        SizeModel sizeModel = sizeList.get(position);
        if (!sizeModel.isAvailable()) {
            return;
        }
        if (mode == MODE_TOGGLE && sizeModel.isSelected()) {
            sizeModel.setSelected(false);
            notifyItemChanged(position);
            return;
        }
        select(position);
        if (listener != null) {
            listener.onSizeClick(view, sizeModel.getValue(), position);
        }
    }

    private void select(int position) {
        int selected = 0;
        for (SizeModel sizeModel : sizeList) {
            if (sizeModel.isSelected()) {
                selected++;
            }
        }
        if (selected >= maxSelectionCount) {
            // The new choice replaces the earlier ones; the first size of a pair stays.
            for (int i = 0; i < sizeList.size(); i++) {
                if (!isFirstSize(i)) {
                    sizeList.get(i).setSelected(false);
                }
            }
        }
        sizeList.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    private boolean isFirstSize(int position) {
        return position == 0 && showFirstSelected && firstSize != null && !sizeList.isEmpty() && sizeList.get(0) == firstSize;
    }

    /**
     * The chip of the first chosen size, with its tick.
     */
    public static class FirstSizeItemViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView sizeTick;
        final TextView sizeText;

        FirstSizeItemViewHolder(FirstSizeItemLayoutBinding binding) {
            super(binding.getRoot());
            sizeTick = binding.sizeTick;
            sizeText = binding.sizeText;
        }
    }

    /**
     * The chip of one size; its text view has the id size_text.
     */
    public static class SizeItemViewHolder extends RecyclerView.ViewHolder {
        final TextView sizeText;

        SizeItemViewHolder(View itemView) {
            super(itemView);
            sizeText = (TextView) itemView.findViewById(R.id.size_text);
        }
    }
}
