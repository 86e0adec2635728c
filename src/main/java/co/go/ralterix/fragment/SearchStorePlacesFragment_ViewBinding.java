/*
 * Binds the layout's auto_detect_loader view into the fragment's mLoader field on construction and
 * nulls it in unbind. The target reference is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class SearchStorePlacesFragment_ViewBinding implements Unbinder {
	private SearchStorePlacesFragment target;

	public SearchStorePlacesFragment_ViewBinding(SearchStorePlacesFragment target, View source) {
		this.target = target;

		target.mLoader = Utils.findRequiredViewAsType(source, R.id.auto_detect_loader, "field 'mLoader'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		SearchStorePlacesFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLoader = null;
	}
}
