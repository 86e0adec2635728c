/*
 * Shows a title-less dialog with a header and an update button. The first argument, if not empty,
 * replaces the header text. The button calls CodeReuseUtility.openAppRating with the hosting
 * activity and does not dismiss the dialog.
 */
package co.go.ralterix.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import co.go.ralterix.R;
import co.go.ralterix.databinding.FragmentUpdateDailogBinding;
import co.go.ralterix.utility.CodeReuseUtility;

/**
 * Asks the user to update the app. The button opens the app's store page; the dialog itself stays
 * until the caller dismisses it.
 */
public class UpdateDailogFragment extends DialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * param1 replaces the layout's header text when it is not empty.
     */
    public static UpdateDailogFragment newInstance(String param1, String param2) {
        UpdateDailogFragment fragment = new UpdateDailogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The arguments are read back from the Bundle here, so the header text also survives
     * recreation of the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown embedded. The no-title feature has to be
        // requested before the dialog's content is set.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        FragmentUpdateDailogBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_dailog, container, false);
        // An empty or null param1 leaves the layout's own header text in place.
        if (!TextUtils.isEmpty(mParam1)) {
            binding.headerText.setText(mParam1);
        }
        binding.updateButton.setOnClickListener(v -> CodeReuseUtility.openAppRating(getActivity()));
        return binding.getRoot();
    }
}
