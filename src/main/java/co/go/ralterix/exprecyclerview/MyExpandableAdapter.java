/*
 * Builds a two-level list of categories and sub-categories on top of the expandable RecyclerView
 * library, which keeps track of expansion and turns the parent list into rows. The bind methods
 * cast their objects, so parent rows must be CustomParentObject and child rows CustomChildObject.
 * Each time a child row is bound, its label gets a new click listener that passes the tapped view
 * and the child's getData() value to the listener given at construction.
 */
package co.go.ralterix.exprecyclerview;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;

import co.go.ralterix.databinding.RecyclerItemLayoutChildBinding;
import co.go.ralterix.databinding.RecyclerItemLayoutParentBinding;
import co.go.ralterix.model.Childs;

/**
 * The categories of one search tab as an expandable list: a tap on a category opens its
 * sub-categories, and a tap on a sub-category goes to the listener with the tapped text view and
 * the sub-category.
 */
public class MyExpandableAdapter extends ExpandableRecyclerAdapter<MyExpandableAdapter.CategoryParentViewHolder, MyExpandableAdapter.CategoryChildViewHolder> {

    /**
     * Called on every tap of a sub-category label, with that label view and the child's data,
     * which is null if setData was never called.
     */
    public interface CategoryClickListener {
        void onCategoryClicked(View v, Childs c);
    }

    private final LayoutInflater inflater;
    private final CategoryClickListener categoryClickListener;

    /**
     * The parent list goes to the library, which keeps it as the source of the rows. The listener
     * may be null, and then taps on children do nothing.
     */
    public MyExpandableAdapter(FragmentActivity context, ArrayList<ParentObject> parentItemList, CategoryClickListener categoryClickListener) {
        super(context, parentItemList);
        this.inflater = LayoutInflater.from(context);
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public CategoryParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        return new CategoryParentViewHolder(RecyclerItemLayoutParentBinding.inflate(inflater, parentViewGroup, false));
    }

    @Override
    public CategoryChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        return new CategoryChildViewHolder(RecyclerItemLayoutChildBinding.inflate(inflater, childViewGroup, false));
    }

    @Override
    public void onBindParentViewHolder(CategoryParentViewHolder parentViewHolder, int position, Object parentObject) {
        // Throws ClassCastException if the list holds any other ParentObject type.
        parentViewHolder.binding.recyclerItemTextParent.setText(((CustomParentObject) parentObject).getParentText());
    }

    @Override
    public void onBindChildViewHolder(CategoryChildViewHolder childViewHolder, int position, Object childObject) {
        final CustomChildObject child = (CustomChildObject) childObject;
        childViewHolder.binding.recyclerItemTextChild.setText(child.getChildText());
        // The listener is replaced on every bind because holders are recycled for other children.
        // The final local child fixes this row's data, so a tap reports the child that was bound
        // last into this holder.
        childViewHolder.binding.recyclerItemTextChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryClicked(v, child.getData());
                }
            }
        });
    }

    /**
     * The holder keeps the generated binding so that bind calls reach the text view directly.
     */
    public static class CategoryParentViewHolder extends ParentViewHolder {
        final RecyclerItemLayoutParentBinding binding;

        CategoryParentViewHolder(RecyclerItemLayoutParentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class CategoryChildViewHolder extends ChildViewHolder {
        final RecyclerItemLayoutChildBinding binding;

        CategoryChildViewHolder(RecyclerItemLayoutChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
