/*
 * Adapter that shows a list of filter categories as rows, one per Filter in the list. getView
 * reuses a recycled row or inflates a new one, keeps its holder as the view's tag, and fills in
 * the display name and the applied marker. It then calls updateViewHolder, which sets font, tint,
 * icon and text colour depending on whether the filter is the current item. refreshAdapter swaps
 * in a new list and redraws.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.TintContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.ImageHelper;
import co.go.ralterix.model.Filter;
import co.go.ralterix.utility.CodeReuseUtility;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.util.List;

public class FilterTypeAdapter extends BaseAdapter {
    private GenericDraweeHierarchyBuilder builder;
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Read directly for every count and row, so its size and order are the rows shown.
     */
    private List<Filter> filterTypeList;


    public FilterTypeAdapter(Context mContext, List<Filter> filterTypeList) {
        this.mContext = mContext;
        this.filterTypeList = filterTypeList;
        mRecyclerView = mRecyclerView;
        builder = new GenericDraweeHierarchyBuilder(LumosApplication.getInstance().getResources());

    }

    /**
     * Stores the given list as is, without copying, and asks the list to redraw all rows.
     */
    public void refreshAdapter(List<Filter> l) {
        this.filterTypeList=l;
        notifyDataSetChanged();
    }
    /**
     * The current item gets the regular font and the dark pink tint and text colour, and every
     * other item gets the light font and dark gray. The icon is named after the filter key's name
     * in lower case, so a key named "Brand" looks for a drawable named "brand".
     */
    public void updateViewHolder(int position, FilterTypeViewHolder viewHolder) {
        Drawable tempDrawable = null;
        String imageNameString = filterTypeList.get(position).getKey().getName().toLowerCase();

        Typeface font;
        int color;
        if (filterTypeList.get(position).isCurrentItem()) {
            // A typeface is loaded from the app assets on each call, once per row drawn.
            font = Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratregular.ttf");
            viewHolder.mFilterTypeName.setTypeface(font);

            viewHolder.mFilterImage.setColorFilter(LumosApplication.getInstance().getResources().getColor(R.color.theme_pink_dark));
            // Stores the colour resource id rather than the colour value; it is resolved when the
            // text colour is set at the end.
            color = R.color.theme_pink_dark;

        } else {
            font = Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratlight.ttf");
            viewHolder.mFilterTypeName.setTypeface(font);
            viewHolder.mFilterImage.setColorFilter(LumosApplication.getInstance().getResources().getColor(R.color.theme_gray_dark));
            color = R.color.theme_gray_dark;
        }

        Context wrapper = TintContextWrapper.wrap(mContext);
        // Start with the default icon; replace it when a drawable named after the filter exists
        tempDrawable = android.support.v4.content.ContextCompat.getDrawable(wrapper,
                ImageHelper.getDrawable(mContext, "default_filter"));
        // If the named lookup throws, the exception is logged and the row keeps the default icon
        // loaded just above.
        try {
            tempDrawable = android.support.v4.content.ContextCompat.getDrawable(wrapper,
                    ImageHelper.getDrawable(mContext, imageNameString));

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

        viewHolder.mFilterImage.setImageDrawable(tempDrawable);
        viewHolder.mFilterTypeName.setTextColor(LumosApplication.getInstance().getResources().getColor(color));
    }

    @Override
    public int getCount() {
        return filterTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return filterTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids move whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterTypeViewHolder viewHolder;
        View view = convertView;
        // A new row is inflated only when no recycled view is offered; a recycled view already
        // carries its holder as its tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_filter_type_item, null);
            viewHolder = new FilterTypeViewHolder(view, mContext);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FilterTypeViewHolder) view.getTag();
        }

        viewHolder.mFilterTypeName.setText(filterTypeList.get(position).getKey().getDisplay());

        // INVISIBLE keeps the marker's space, so names line up whether or not a filter is applied.
        if (filterTypeList.get(position).isApplied()) {
            viewHolder.applyIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.applyIndicator.setVisibility(View.INVISIBLE);

        }
        // Styling runs on every bind, because a recycled row may still show the look of another
        // filter.
        updateViewHolder(position, viewHolder);
        return view;
    }

    public class FilterTypeViewHolder {


        @BindView(R.id.filter_type_image)
        public
        AppCompatImageView mFilterImage;
        @BindView(R.id.filter_type_name)
        public
        TextView mFilterTypeName;
        @BindView(R.id.filter_applied_indicator)
        public
        ImageView applyIndicator;
        @BindView(R.id.filter_type_item)
        public
        RelativeLayout filterTypeItem;

        /**
         * ButterKnife fills the four annotated fields from the row view, which must contain all of
         * their ids.
         */
        FilterTypeViewHolder(View view, Context context) {
            ButterKnife.bind(this, view);
        }


    }
}
