/*
 * Lets the user edit three server base URLs, each prefilled from its current value in Constants2.
 * When the login button is pressed, each trimmed entry must match Android's Patterns.WEB_URL. Only
 * if all three match are they written to shared preferences as temporary URLs and into Constants2,
 * with the OMS endpoint rebuilt from the avis URL, and then the screen closes. If any entry fails,
 * an "Invalid Url" snackbar is shown and nothing is changed. ButterKnife binds the fields in
 * onViewCreated, so they can be used only after that call.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.MaterialEditText;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

public class BaseUrlFragment extends BaseFragment {

    /**
     * The three edit fields are bound by ButterKnife in onViewCreated and are null before then.
     */
    @BindView(R.id.avisUrl)
    MaterialEditText avisUrl;
    @BindView(R.id.orbisUrl)
    MaterialEditText orbisUrl;
    @BindView(R.id.episkeyUrl)
    MaterialEditText episkeyUrl;

    public BaseUrlFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BaseUrlFragment.
     */
    public static BaseUrlFragment newInstance(String param1, String param2) {
        // Neither parameter is stored; the fragment receives an empty argument bundle.
        BaseUrlFragment fragment = new BaseUrlFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is a field of the base fragment; setting it here names this screen.
        TAG = "UrlPage";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the setText calls below, which would otherwise reach null
        // fields.
        ButterKnife.bind(this, view);
        episkeyUrl.setText(Constants2.episkeyUrl);
        avisUrl.setText(Constants2.avisURL);
        orbisUrl.setText(Constants2.baseURL);
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @OnClick(R.id.button_login)
    void loginUser() {
        // The preferences file is private to the app; each key below is written with its own
        // apply().
        final SharedPreferences sharedpreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
        boolean isEpUrlValid = false;
        boolean isAvUrlValid = false;
        boolean isOrUrlValid = false;
        // Trimming before the match means stray leading or trailing spaces do not fail it.
        // Patterns.WEB_URL also accepts hosts without a scheme, such as "example.com".
        isEpUrlValid = Patterns.WEB_URL.matcher(episkeyUrl.getText().toString().trim()).matches();
        isAvUrlValid = Patterns.WEB_URL.matcher(avisUrl.getText().toString().trim()).matches();
        isOrUrlValid = Patterns.WEB_URL.matcher(orbisUrl.getText().toString().trim()).matches();

        // All three entries must match; a single bad entry leaves both the preferences and
        // Constants2 unchanged.
        if (isEpUrlValid && isAvUrlValid && isOrUrlValid) {
            // Preferences and Constants2 below both receive the trimmed text.
            sharedpreferences.edit().putString("avis_temp_url", avisUrl.getText().toString().trim()).apply();
            sharedpreferences.edit().putString("orbis_temp_url", orbisUrl.getText().toString().trim()).apply();
            sharedpreferences.edit().putString("episkey_temp_url", episkeyUrl.getText().toString().trim()).apply();
            Constants2.episkeyUrl = episkeyUrl.getText().toString().trim();
            Constants2.avisURL = avisUrl.getText().toString().trim();
            Constants2.baseURL = orbisUrl.getText().toString().trim();
            Constants2.omsURL = Constants2.avisURL + (Constants2.avisURL.endsWith("/") ? "" : "/") + "api/v1/oms/";
            // Closes the screen; code that reads Constants2 after this point sees the new URLs.
            getParentActivity().onBackPressed();
        } else {
            // The snackbar uses white with the invalid_red colour, and 2000 is passed as its
            // duration argument.
            CodeReuseUtility.showSnackBar(getParentActivity(), "Invalid Url", R.color.white, R.color.invalid_red, 2000);
        }
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_url;
    }


    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Url Update";
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Hides the cart and profile icons while this screen is in front.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected int getTitleColor() {
    return R.color.white;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Hides the keyboard when the screen pauses, so it does not stay open over the next
        // screen.
        CodeReuseUtility.hideKeyboard(getParentActivity());
    }
}
