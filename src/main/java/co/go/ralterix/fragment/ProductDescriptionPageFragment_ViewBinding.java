/*
 * Extends FeedFragment_ViewBinding with three more required views of the product description
 * fragment: an overlay FrameLayout and two ViewGroup containers. unbind clears these three fields
 * and then lets the superclass clear its own.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import co.go.ralterix.R;

public class ProductDescriptionPageFragment_ViewBinding extends FeedFragment_ViewBinding
{
	private ProductDescriptionPageFragment target;

	public ProductDescriptionPageFragment_ViewBinding(ProductDescriptionPageFragment target, View source)
	{
		// Runs first so the inherited feed views are bound before this class binds its three.
		super(target, source);

		this.target = target;

		target.faf_overlay = Utils.findRequiredViewAsType(source, R.id.faf_overlay, "field 'faf_overlay'", FrameLayout.class);
		target.expandedContainer = Utils.findRequiredViewAsType(source, R.id.expanded_container, "field 'expandedContainer'", ViewGroup.class);
		target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ViewGroup.class);
	}

	@Override
	public void unbind()
	{
		ProductDescriptionPageFragment target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling the target before clearing fields makes a repeated unbind throw, rather than
		// clearing the fields twice.
		this.target = null;

		target.faf_overlay = null;
		target.expandedContainer = null;
		target.mainContainer = null;

		// Delegates last so the superclass releases its bindings only after this class's fields
		// are cleared.
		super.unbind();
	}
}
