/*
 * Supplies one page per entry in Constants2.tabIcons, each an inflated search-category layout
 * whose RecyclerView gets a vertical LinearLayoutManager. instantiateItem adds the page to the
 * container and returns the view itself as the page key, which isViewFromObject compares by
 * identity and destroyItem removes.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.go.ralterix.R;
import co.go.ralterix.utility.Constants2;

class GenderViewPagerAdapter extends PagerAdapter {


    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public GenderViewPagerAdapter(Context context) {
        this.mContext = context;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Constants2.tabIcons.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.fragment_search_ncategory, container, false);

        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.cardList);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself on such changes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, whose layout root must be a
        // RelativeLayout for this cast to hold.
        container.removeView((RelativeLayout) object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Returning null means this adapter supplies no page titles.
        return null;
    }
}
