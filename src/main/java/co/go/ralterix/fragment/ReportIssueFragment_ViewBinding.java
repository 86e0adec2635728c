/*
 * Binds ReportIssueFragment's four annotated view fields by ID from a source view, and sets them
 * back to null on unbind. findRequiredViewAsType fails when an ID is missing or the view has the
 * wrong type.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ReportIssueFragment_ViewBinding implements Unbinder {
  private ReportIssueFragment target;

  public ReportIssueFragment_ViewBinding(ReportIssueFragment target, View source) {
    this.target = target;

    target.fofaImage = Utils.findRequiredViewAsType(source, R.id.fofa_image, "field 'fofaImage'", ImageView.class);
    target.reportIssueLayout = Utils.findRequiredViewAsType(source, R.id.report_issue_linear_view, "field 'reportIssueLayout'", LinearLayout.class);
    target.editTextLayout = Utils.findRequiredViewAsType(source, R.id.edit_text_layout, "field 'editTextLayout'", LinearLayout.class);
    target.submitReportLoader = Utils.findRequiredViewAsType(source, R.id.circular_progress_view_submit, "field 'submitReportLoader'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    ReportIssueFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fofaImage = null;
    target.reportIssueLayout = null;
    target.editTextLayout = null;
    target.submitReportLoader = null;
  }
}
