/*
 * Adapter that lists the options of one filter type, with one row per Option. Each row shows the
 * option's name with its count and a filled or empty check icon. When the type is "color" it also
 * shows a colour swatch. getView reuses or inflates a row and keeps its holder as the tag, then
 * updateViewHolder draws it from the option at that position. A listener must be set through
 * setCallback before any selected option is drawn, because updateViewHolder calls it without a
 * null check.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.TintContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.model.Option;

import java.util.List;

public class FilterValueadapter extends BaseAdapter {
    private List<Option> filterOptionList;
    private Context mContext;
    /**
     * Compared with "color" ignoring case, which decides whether the swatch is shown.
     */
    private String filterType;
    private OnFilterValueChangedListener onFilterValueChangedListener;

    public FilterValueadapter(List<Option> filterOptionList, Context mContext, String filterType) {
        this.filterOptionList = filterOptionList;
        this.mContext = mContext;
        this.filterType = filterType;
    }

    /**
     * Does not redraw the rows; the new type only shows on the next redraw.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * Replaces both the options and the type together, then redraws every row.
     */
    public void changeDataSet(List<Option> l, String filterType) {
        this.filterOptionList = l;
        this.filterType = filterType;

        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter reads, not a copy.
     */
    public List<Option> getItemList() {
        return this.filterOptionList;
    }

    public void setCallback(OnFilterValueChangedListener onFilterValueChangedListener) {
        this.onFilterValueChangedListener = onFilterValueChangedListener;
    }

    @Override
    public int getCount() {
        return filterOptionList.size();
    }

    @Override
    public Object getItem(int position) {
        return filterOptionList.get(position);

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterValueViewHolder viewHolder;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_filter_values_item, null);
            viewHolder = new FilterValueViewHolder(view, mContext);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FilterValueViewHolder) view.getTag();
        }
        updateViewHolder(viewHolder, position);


        return view;
    }

    /**
     * Text is the display name followed by the count in brackets, so an option "Red" with count 4
     * reads "Red (4)".
     */
    public void updateViewHolder(FilterValueViewHolder holder, int position) {
        Drawable drawable;
        Context wrapper = TintContextWrapper.wrap(mContext);
        holder.filterOptionName.setText(filterOptionList.get(position).getDisplay() + " (" + filterOptionList.get(position).getCount() + ")");
        if (filterOptionList.get(position).getIs_selected()) {
            // Reports a selected row each time it is drawn, so the same position can be reported
            // many times as rows scroll or redraw.
            onFilterValueChangedListener.onFilterValueChanged(position, true);
            // Restores the text colours the row had when first inflated, undoing the gray set for
            // unselected rows.
            holder.filterOptionName.setTextColor(holder.defaultTextColors);
            drawable = ContextCompat.getDrawable(wrapper, R.drawable.check_filled);

            holder.chkbox.setImageDrawable(drawable);

        } else {
            holder.filterOptionName.setTextColor(LumosApplication.getInstance().getResources().getColor(R.color.theme_gray_dark));
            drawable = ContextCompat.getDrawable(wrapper,
                    R.drawable.check);

            holder.chkbox.setImageDrawable(drawable);

        }
        if ("color".equalsIgnoreCase(filterType)) {
            holder.colorView.setVisibility(View.VISIBLE);
            // An option value of "none" gets the multi-colour image on the white background
            // instead of a solid colour.
            if (filterOptionList.get(position).getValue() != null && "none".equalsIgnoreCase(filterOptionList.get(position).getValue())) {
                // "none" shows the multi-colour swatch on a white background
                holder.colorView.setImageDrawable(null);
                holder.colorView.setBackgroundResource(R.drawable.white_color_filter);
                holder.colorView.setImageResource(R.drawable.multi);
            } else if (filterOptionList.get(position).getValue() != null && "ffffff".equalsIgnoreCase(filterOptionList.get(position).getValue())) {
                holder.colorView.setImageDrawable(null);
                holder.colorView.setBackgroundResource(R.drawable.white_color_filter);
                Drawable drawable1 = holder.colorView.getBackground();

                if (drawable1 instanceof ShapeDrawable) {
                    ((ShapeDrawable) drawable1).getPaint().setColor(
                            Color.parseColor("#" + filterOptionList.get(
                                    position).getValue()));
                } else if (drawable1 instanceof GradientDrawable) {
                    ((GradientDrawable) drawable1).setColor(Color.parseColor("#" + filterOptionList.get(
                            position).getValue()));
                }
            } else {

                holder.colorView.setImageDrawable(null);

                // The background is not reset here, so the layout's drawable, or one set on an
                // earlier bind of this recycled row, is the one recoloured. mutate keeps that
                // colour change from reaching other views sharing the same drawable state.
                Drawable drawable1 = holder.colorView.getBackground();
                if (drawable1 != null) {
                    drawable1 = drawable1.mutate();
                }

                // The value is prefixed with "#", so "ff0000" becomes "#ff0000". A value that is
                // not hex digits, or null, makes Color.parseColor throw.
                if (drawable1 instanceof ShapeDrawable) {
                    ((ShapeDrawable) drawable1).getPaint().setColor(
                            Color.parseColor("#" + filterOptionList.get(
                                    position).getValue()));
                } else if (drawable1 instanceof GradientDrawable) {
                    ((GradientDrawable) drawable1).setColor(Color.parseColor("#" + filterOptionList.get(
                            position).getValue()));
                }
            }

        } else {
            // INVISIBLE keeps the swatch's space, so names stay aligned across filter types.
            holder.colorView.setVisibility(View.INVISIBLE);
        }

    }

    public interface OnFilterValueChangedListener {
        /**
         * item is the row position of the selected option.
         */
        void onFilterValueChanged(int item, boolean isCheck);

    }

    public class FilterValueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filter_chkbox)
        ImageView chkbox;
        @BindView(R.id.filter_option_name)
        TextView filterOptionName;
        @BindView(R.id.color_view)
        ImageView colorView;
        /**
         * The text colours of the name view as inflated, used for selected rows.
         */
        ColorStateList defaultTextColors;


        FilterValueViewHolder(View view, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding, before any colour is set on the new row, so it holds the
            // layout's own colours.
            defaultTextColors = filterOptionName.getTextColors();
        }


    }
}
