/*
 * Binds StaticTextFragment's description TextView and WebView from the inflated layout and throws
 * if either id is missing or has the wrong type. unbind clears both fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class StaticTextFragment_ViewBinding implements Unbinder {
  private StaticTextFragment target;

  public StaticTextFragment_ViewBinding(StaticTextFragment target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.static_description_textview, "field 'text'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.static_description_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    StaticTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.webView = null;
  }
}
