/*
 * Loads a list of issue choices for one bag, lets the user type a description, and posts the
 * chosen issue and text as JSON. onViewCreated wires up the list and the two buttons, then starts
 * the list request. Both network results come back through handleHttp200 and
 * handleNetworkCallError, told apart by request code: 0 for the list and SUCCESS_REPORT_CODE for
 * the submit. At submit time the issue title is read from a static field on ReportIssueAdapter,
 * not from this fragment's own state. A successful submit shows a snackbar and removes this
 * fragment from the stack.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.adapter.ReportIssueAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.model.Issues;
import co.go.ralterix.model.ReportIssueList;
import co.go.ralterix.model.ReportIssueResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.SimpleDividerItemDecoration;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public class ReportIssueFragment extends BaseFragment {

    /**
     * Request code that tags the submit call so the handlers route its response to the submit
     * branch.
     */
    private static final int SUCCESS_REPORT_CODE = 3;
    RecyclerView recyclerView;
    @BindView(R.id.fofa_image)
    ImageView fofaImage;
    @BindView(R.id.report_issue_linear_view)
    LinearLayout reportIssueLayout;
    @BindView(R.id.edit_text_layout)
    LinearLayout editTextLayout;
    @BindView(R.id.circular_progress_view_submit)
    CircularProgressView submitReportLoader;
    private Context context;
    private ArrayList<Issues> issues;
    private String bagId;
    private String issueText;
    private String issueTitle;
    private ViewGroup snackBar;
    /**
     * Returned unchanged by getTopToolbarTitle.
     */
    String title = "Report Issue";


    // Request body sent as JSON when reporting an issue
    public class RequestParam {
        /**
         * Gson uses these field names as the JSON keys, so renaming one changes the body the
         * server receives.
         */
        String bag_id;
        String issue_slug;
        String issue_text;

        /**
         * Copies the enclosing fragment's current bagId, issueTitle and issueText, so it has to
         * run after submitReport has refreshed those fields.
         */
        public void setParams() {
            this.bag_id = bagId;
            this.issue_slug = issueTitle;
            this.issue_text = issueText;
        }
    }

    /**
     * bagId is kept on the instance and in the arguments Bundle.
     */
    public static ReportIssueFragment newInstance(String bagId) {
        ReportIssueFragment fragment = new ReportIssueFragment();
        Bundle args = new Bundle();
        args.putString("bag_id", bagId);
        fragment.setArguments(args);
        // Setting the field directly makes bagId usable before onCreate. onCreate reads it back
        // from the arguments, which survive when the system recreates the fragment.
        fragment.bagId = bagId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "Report-Issue";
        // Without arguments, bagId keeps whatever the field already holds.
        if (getArguments() != null) {
            bagId = getArguments().getString("bag_id");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.report_issue_layout);
        recyclerView.setHasFixedSize(true);
        // Uses the context saved in onAttach, which runs before onViewCreated.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context,0,
               true));
        fofaImage.setImageResource(R.drawable.fofa_image);
        Button buttonCancel = (Button) view.findViewById(R.id.button_cancel);
        Button buttonSubmit = (Button) view.findViewById(R.id.button_submit);
        buttonCancel.setOnClickListener(view1 -> cancel());
        // The outer view is passed, not the clicked button, because submitReport has to find the
        // description field in the fragment's layout.
        buttonSubmit.setOnClickListener(view2 -> submitReport(view));
        // The list request is sent each time the view is created.
        getIssues();
    }

    @Override
    protected void refreshPage() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_report_issue;
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return title;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Hides the cart and profile toolbar icons while this screen is shown.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    @Override
    protected void handleHttp200(int requestCode, retrofit2.Response httpResponse) {
        super.handleHttp200(requestCode, httpResponse);
        switch (requestCode) {
            case 0:
                // On a successful list load, shows child 0 of the base class's view switcher, puts
                // an adapter over the returned issues and reveals the list and text-input layouts.
                viewSwitcher.setDisplayedChild(0);
                ReportIssueList reportIssueList = (ReportIssueList) httpResponse.body();
                issues = reportIssueList.getIssues();
                recyclerView.setAdapter(new ReportIssueAdapter(context, issues));
                reportIssueLayout.setVisibility(View.VISIBLE);
                editTextLayout.setVisibility(View.VISIBLE);
                break;
            case SUCCESS_REPORT_CODE:
                // Stops the spinner before reportSuccess removes the fragment.
                hideSubmitLoader();
                reportSuccess();
                break;
        }
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable throwable) {
        super.handleNetworkCallError(requestCode, throwable);
        switch (requestCode) {
            // Only a failed list load gets handleRetrofitError2; a failed submit only hides the
            // submit loader here and is otherwise left to the base class.
            case 0:
                handleRetrofitError2(throwable);
                break;
            case SUCCESS_REPORT_CODE:
                hideSubmitLoader();
                break;
        }
    }

    private void getIssues() {
        // Shows the base progress bar, then hands the Observable to FyndNetworkRequestManager with
        // code 0 so its result lands in the case 0 branches.
        showCircularProgessBar();
        Observable<retrofit2.Response<ReportIssueList>> reportIssues = LumosApplication.getRestClient2().
                getLumosService().getReportIssues(Constants2.GET_REPORT_ISSUES);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),
                this, reportIssues, 0);
    }

    void submitReport(View view) {
        if (submitReportLoader != null) {
            CodeReuseUtility.hideKeyboard(getActivity());
            // A visible loader means a submit is already in flight, so a second tap returns here
            // and no duplicate report is sent.
            if (submitReportLoader.getVisibility() == View.VISIBLE) {
                return;
            }
            submitReportLoader.setVisibility(View.VISIBLE);
            submitReportLoader.startAnimation();
        }
        // Read at tap time; an empty field yields "" and is sent as is.
        issueText = ((EditText) view
                .findViewById(R.id.issue_description)).getText().toString();
        // A static field, so its value is shared across all adapter instances rather than tied to
        // this fragment's list.
        issueTitle = ReportIssueAdapter.issueTitle;
        RequestParam requestParam = new RequestParam();
        requestParam.setParams();
        reportIssue(requestParam);
    }

    // Hidden once the submit result arrives in handleHttp200 or handleNetworkCallError.
    private void hideSubmitLoader() {
        if (submitReportLoader != null) {
            submitReportLoader.setVisibility(View.GONE);
            submitReportLoader.stopAnimation();
        }
    }

    private void cancel() {
        // Removes this fragment through the host activity, then hides the keyboard. The cast
        // throws ClassCastException if the host is not an AppCompatActivity.
        CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) getActivity(), ReportIssueFragment.this);
        CodeReuseUtility.hideKeyboard(getActivity());
    }

    private void reportIssue(RequestParam param) {
        // For example, bag "B1", title "damaged" and text "Torn" give
        // {"bag_id":"B1","issue_slug":"damaged","issue_text":"Torn"}. With default settings Gson
        // leaves out null fields, so a null title drops issue_slug.
        String data = new Gson().toJson(param);
        RequestBody requestBody = null;
        try {
            // Encodes the JSON string as UTF-8 bytes with an application/json media type.
            requestBody = RequestBody.create(MediaType.parse("application/json"), data.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        // The response comes back tagged with SUCCESS_REPORT_CODE, so both handlers send it to the
        // submit branch.
        Observable<Response<ReportIssueResponse>> reportIssueResponse2 = LumosApplication.
                getRestClient2().getLumosService().reportIssue(Constants2.REPORT_ISSUES, requestBody);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),
                this, reportIssueResponse2, SUCCESS_REPORT_CODE);
    }

    private void reportSuccess() {
        // The success text comes from string resources and is shown on the parent activity before
        // cancel removes this fragment.
        snackBar = CodeReuseUtility.showSnackBar(getParentActivity(), LumosApplication.getInstance().
                getResourceString(R.string.report_issue_success), R.color.white,
                R.color.snackbar_success_color, 3000);
        cancel();
    }

    private void showConfirmDialog() {
        // Shows the dialog only when the view exists and the activity is present and not
        // finishing.
        if (getView() != null && getActivity() != null && !getActivity().isFinishing()) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.report_success_dialog, null, false);
            builder.setView(dialogView);
            Button buttonSuccess=(Button) dialogView.findViewById(R.id.button_success);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // Pressing the dialog's button calls successOk, which dismisses the dialog and then
            // closes the fragment.
            buttonSuccess.setOnClickListener(view1 -> {
                successOk(dialog);
            });
        }
    }

    private void successOk(AlertDialog dialog) {
        dialog.dismiss();
        cancel();
    }
}
