package co.go.ralterix.sizeview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal bar of the sizes of a product, to pick from. Chips are a fifth of the bar's width,
 * so five show at a time and more scroll. Mode 0 selects the tapped size; mode 1 also lets a tap
 * clear it. The chosen sizes are read back with getSelectedSizes.
 */
public class SizeBarView extends RecyclerView {

    private static final int VISIBLE_SIZES = 5;

    private ArrayList<SizeModel> sizeModels;
    private int givenWidth;

    public SizeBarView(Context context) {
        super(context);
        init(context);
    }

    public SizeBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SizeBarView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Shows the sizes, at most one selected at a time. width is the bar's width, or 0 before it is
     * laid out.
     */
    public void setSizeModel(ArrayList<SizeModel> sizes, SizeBarAdapter.OnSizeClickListener listener, int mode, int width) {
        show(sizes, sizes, listener, mode, 1, width);
    }

    /**
     * As the four-argument form, with the number of sizes that may be selected together. The
     * product and order type do not change how the bar looks or behaves.
     */
    public void setSizeModel(ArrayList<SizeModel> sizes, SizeBarAdapter.OnSizeClickListener listener, int mode,
                             int maxSelectionCount, String productId, boolean isTryAtHome, int width) {
        show(sizes, sizes, listener, mode, maxSelectionCount, width);
    }

    /**
     * As the four-argument form; with onlyAvailable the sizes out of stock are left out.
     */
    public void setSizeModel(ArrayList<SizeModel> sizes, SizeBarAdapter.OnSizeClickListener listener, int mode,
                             int width, boolean onlyAvailable) {
        List<SizeModel> shown = sizes;
        if (onlyAvailable) {
            shown = new ArrayList<>();
            for (SizeModel sizeModel : sizes) {
                if (sizeModel.isAvailable()) {
                    shown.add(sizeModel);
                }
            }
        }
        show(sizes, shown, listener, mode, 1, width);
    }

    private void show(ArrayList<SizeModel> sizes, List<SizeModel> shown, SizeBarAdapter.OnSizeClickListener listener,
                      int mode, int maxSelectionCount, int width) {
        this.sizeModels = sizes;
        this.givenWidth = width;
        int barWidth = width > 0 ? width : getWidth();
        SizeBarAdapter adapter = new SizeBarAdapter(getContext(), new ArrayList<>(shown), listener,
                mode == SizeBarAdapter.MODE_TOGGLE ? SizeBarAdapter.MODE_TOGGLE : SizeBarAdapter.MODE_SELECT,
                barWidth / VISIBLE_SIZES);
        adapter.setMaxSelectionCount(maxSelectionCount);
        setAdapter(adapter);
    }

    /**
     * The sizes last given to setSizeModel; null before.
     */
    public ArrayList<SizeModel> getSizeModels() {
        return sizeModels;
    }

    /**
     * The selected sizes, in the order of the bar.
     */
    public ArrayList<SizeModel> getSelectedSizes() {
        ArrayList<SizeModel> selected = new ArrayList<>();
        if (getAdapter() instanceof SizeBarAdapter) {
            for (SizeModel sizeModel : ((SizeBarAdapter) getAdapter()).getSizeList()) {
                if (sizeModel.isSelected()) {
                    selected.add(sizeModel);
                }
            }
        }
        return selected;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a width given, the chips follow the bar's own width.
        if (givenWidth <= 0 && w > 0 && getAdapter() instanceof SizeBarAdapter) {
            final SizeBarAdapter adapter = (SizeBarAdapter) getAdapter();
            final int itemWidth = w / VISIBLE_SIZES;
            // Posted, as the chips are re-bound outside this layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    adapter.setItemWidth(itemWidth);
                }
            });
        }
    }
}
