/*
 * Wires a ProfileFragment to its inflated layout. The constructor looks up five required views,
 * stores them in the fragment's fields, and gives four views debounced click listeners that all
 * call openEditProfile. The four clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind clears the fragment's view fields and the listeners,
 * and a second call throws IllegalStateException.
 */
package co.go.ralterix.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ProfileFragment target;

  private View view2131755578;

  private View view2131755815;

  private View view2131755313;

  private View view2131755314;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.dpLayout = Utils.findRequiredViewAsType(source, R.id.dp_layout, "field 'dpLayout'", RelativeLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    // The dp view is both a field and a click target, so it is found once as a plain View and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.dp, "field 'dp' and method 'openEditProfile'");
    target.dp = Utils.castView(view, R.id.dp, "field 'dp'", SimpleDraweeView.class);
    view2131755578 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.openEditProfile();
      }
    });
    target.dpBlur = Utils.findRequiredViewAsType(source, R.id.dp_blur, "field 'dpBlur'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'appBarLayout'", AppBarLayout.class);
    // The name container, arc and empty space have no field in the fragment; they are kept here
    // only so their listeners can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.username_container, "method 'openEditProfile'");
    view2131755815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.openEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.arc, "method 'openEditProfile'");
    view2131755313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.openEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_space, "method 'openEditProfile'");
    view2131755314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.openEditProfile();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Reading target and then nulling it before any clearing makes a repeated unbind fail at once
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dpLayout = null;
    target.username = null;
    target.dp = null;
    target.dpBlur = null;
    target.appBarLayout = null;

    // Listeners are removed because each anonymous listener captures the fragment, and views left
    // holding them would keep it reachable.
    view2131755578.setOnClickListener(null);
    view2131755578 = null;
    view2131755815.setOnClickListener(null);
    view2131755815 = null;
    view2131755313.setOnClickListener(null);
    view2131755313 = null;
    view2131755314.setOnClickListener(null);
    view2131755314 = null;
  }
}
