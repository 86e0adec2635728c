/*
 * Shows a fixed error page with the system-down image and message, hides the progress bar, and
 * relabels the retry button as a back button. A tap on that button calls refreshPage, which only
 * passes a back press to the host activity and sends no request itself.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.view.View;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.ErrorLayoutBinding;

/**
 * Full-screen page shown when the server answers 503. Its button goes back to the screen whose
 * request failed.
 */
public class ErrorFragment extends BaseFragment {

    public static ErrorFragment newInstance() {
        return new ErrorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields belong to BaseFragment. They are set in onCreate, which runs before the view
        // is created.
        TAG = "Error";
        isPaddingRequiredAboveError = false;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.error_layout;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ErrorLayoutBinding binding = (ErrorLayoutBinding) getDataBinding();
        binding.errorImage.setImageResource(R.drawable.error_system_down);
        binding.errorText.setText(LumosApplication.getInstance().getResourceString(R.string.error_system));
        // The shared error layout also has a loading state, but nothing loads on this page, so
        // only the button is shown.
        binding.progressBarErrorPage.setVisibility(View.GONE);
        binding.buttonRetry.setText("GO BACK");
        binding.buttonRetry.setVisibility(View.VISIBLE);
        binding.buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPage();
            }
        });
    }

    /**
     * Going back lets the screen underneath send its request again.
     */
    @Override
    protected void refreshPage() {
        // With no parent activity, the tap does nothing.
        if (getParentActivity() != null) {
            getParentActivity().onBackPressed();
        }
    }
}
