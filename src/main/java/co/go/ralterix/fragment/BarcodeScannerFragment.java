/*
 * Shows a camera preview through the CodeScanner library. On a decoded barcode it closes itself
 * and publishes the decoded text on the app-wide SingletonBus as a BarCodeScanEvent. The scanner
 * is created in onViewCreated and starts its preview straight away. onStart starts the preview
 * again whenever the fragment returns to the foreground, and onStop releases the camera each time
 * the fragment stops.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.events.BarCodeScanEvent;
import co.go.ralterix.helper.SingletonBus;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.zxing.Result;

public class BarcodeScannerFragment extends BaseFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Created in onViewCreated, so it is null until the fragment has a view.
     */
    private com.budiyev.android.codescanner.CodeScanner mCodeScanner;

    /**
     * Looked up in onViewCreated from R.id.scanner_view rather than through a binding.
     */
    CodeScannerView scannerView;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BarcodeScannerFragment.
     */
    public static BarcodeScannerFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle so the platform can restore them when it recreates the
        // fragment through the empty constructor.
        BarcodeScannerFragment fragment = new BarcodeScannerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public BarcodeScannerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the constructor instead of newInstance has no arguments, which
        // leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_barcode_scanner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scannerView = view.findViewById(R.id.scanner_view);
        // The scanner needs the host activity as its Context, plus the scanner view that draws the
        // preview.
        mCodeScanner = new com.budiyev.android.codescanner.CodeScanner(getActivity(), scannerView);

        // On a decoded code: stop scanning, leave the screen and post the result
        mCodeScanner.setDecodeCallback(new com.budiyev.android.codescanner.DecodeCallback() {
            @Override
            public void onDecoded(final Result result) {
                // runOnUiThread below means this callback is not assumed to run on the main
                // thread. A null activity means the fragment is detached, and the result is
                // dropped.
                android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Releasing the camera first stops further decodes of the same code before
                        // the screen is left.
                        mCodeScanner.releaseResources();
                        // Checked again because the fragment can be detached between posting this
                        // Runnable and running it.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().onBackPressed();
                        SingletonBus.INSTANCE.post(new BarCodeScanEvent(true, result.getText()));
                    }
                });
            }
        });
        // Starts the camera immediately; onStart repeats this call on later returns to the
        // foreground.
        mCodeScanner.startPreview();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because the scanner exists only once a view has been created.
        if (mCodeScanner != null) {
            mCodeScanner.startPreview();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the camera whenever the fragment leaves the screen, so other screens can open it.
        mCodeScanner.releaseResources();
    }

    @Override
    protected boolean useToolbar() {
        // Returns false, so this screen requests no toolbar from the base fragment.
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Scan Article ID";
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_barcode_scanner;
    }
}
