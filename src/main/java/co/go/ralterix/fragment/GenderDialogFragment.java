/*
 * A dialog fragment with one tab for each entry in Constants2.genderTabIconsText. It selects one
 * tab at the start and reports each later selection to the callback given through setCallback. In
 * onStart the window is sized to the screen, pushed down by the toolbar height from the arguments,
 * and given a transparent background with no dimming. Reselecting the current tab or tapping the
 * shadow view dismisses it. Selecting another tab reports the choice but does not close the dialog
 * here.
 */
package co.go.ralterix.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import co.go.ralterix.R;
import co.go.ralterix.databinding.FragmentGenderDialogBinding;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

/**
 * Drops down below the home toolbar with one tab per gender. Picking a tab reports the gender key
 * (the tab text in lower case) and its position to the callback; tapping outside closes it.
 */
public class GenderDialogFragment extends DialogFragment {

    /**
     * Argument keys for newInstance. The gender position travels as a string and is parsed in
     * getSelectedPosition.
     */
    private static final String ARG_TITLE = "collection_title";
    private static final String ARG_GENDER_POSITION = "gender_position";
    private static final String ARG_TOOLBAR_HEIGHT = "toolbar_height";

    /**
     * Set by the host after construction and not stored in the arguments. A dialog recreated by
     * the system has no callback until it is set again, and until then selections are not
     * reported.
     */
    private ListenerInterfaces.OnGenderSelected callback;
    private FragmentGenderDialogBinding binding;
    private int toolbarHeight;

    public static GenderDialogFragment newInstance(String collectionTitle, String genderPosition, int toolbarHeight) {
        GenderDialogFragment fragment = new GenderDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, collectionTitle);
        args.putString(ARG_GENDER_POSITION, genderPosition);
        args.putInt(ARG_TOOLBAR_HEIGHT, toolbarHeight);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(ListenerInterfaces.OnGenderSelected callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, so it happens here and not
        // in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gender_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarHeight = getArguments().getInt(ARG_TOOLBAR_HEIGHT);
        int selected = getSelectedPosition();
        for (int i = 0; i < Constants2.genderTabIconsText.length; i++) {
            TabLayout.Tab tab = binding.genderTabs.newTab().setText(Constants2.genderTabIconsText[i]);
            // Icons are optional: if tabIcons is shorter than the text array, the remaining tabs
            // show only text.
            if (i < Constants2.tabIcons.length) {
                tab.setIcon(Constants2.tabIcons[i]);
            }
            // The selected flag is given while adding the tab, and the listener is added only
            // afterwards, so the starting tab does not trigger the callback.
            binding.genderTabs.addTab(tab, i == selected);
        }
        binding.genderTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (callback != null) {
                    // The key is the tab text lower-cased with the default locale, so a tab
                    // reading ABC would report abc together with its index.
                    callback.onGenderSelected(Constants2.genderTabIconsText[tab.getPosition()].toString().toLowerCase(), tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected closes the dialog without calling the
                // callback.
                dismissAllowingStateLoss();
            }
        });
        binding.shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The position passed in wins; without a valid one the tab matching the title's gender is
     * selected.
     */
    private int getSelectedPosition() {
        // A null or non-numeric string throws NumberFormatException, which is logged, and the
        // position stays -1. Example: "2" gives 2 if there are at least three tabs, while "9" with
        // four tabs falls through to the title lookup.
        int position = -1;
        try {
            position = Integer.parseInt(getArguments().getString(ARG_GENDER_POSITION));
        } catch (NumberFormatException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        String title = getArguments().getString(ARG_TITLE);
        if ((position < 0 || position >= Constants2.genderTabIconsText.length) && title != null) {
            // Used only when the parsed position is out of range and a title exists. If the lookup
            // gives a negative index, the method returns 0.
            position = CodeReuseUtility.getGenderArrayIndex(Constants2.genderTabIconsText, title);
        }
        return position < 0 ? 0 : position;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog covers the screen below the toolbar, so the toolbar stays visible.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        // toolbarHeight was read in onViewCreated, which runs before onStart, so it is already set
        // here.
        params.y = toolbarHeight;
        params.dimAmount = 0f;
        window.setAttributes(params);
    }
}
