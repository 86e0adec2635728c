/*
 * Shows up to five product images side by side at full screen height in a two-dimensional scroll
 * view, with an optional tilt mode where gyroscope readings pan the strip sideways. The image list
 * and start index come in through the arguments; onViewCreated builds the image strip, works out
 * the start offset and hands the sensor, switch and indicator to the scroll view. The tilt
 * listener is registered and unregistered from several places: onResume, the switch, bus events
 * and the pause, dismiss and destroy callbacks. The scroll view's isUnregistered flag is shared
 * between them and tells whether registration is still needed. Two stored preferences remember the
 * switch state and whether the one-time tilt tip has been shown.
 */
package co.go.ralterix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.go.ralterix.R;
import co.go.ralterix.version2.feed.adapter.ProductImagesAdapterV2;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.CircleIndicator;
import co.go.ralterix.custom_widget.customviews.TwoDScrollView;
import co.go.ralterix.custom_widget.zoomableImageView.TouchImageViewCore;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.ImageHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import java.util.ArrayList;

public class ZoomableProductDialog extends DialogFragment {
    public static String TAG = ZoomableProductDialog.class.getSimpleName();

    private SensorManager _sensorManager;

    private SharedPreferences sharedPreferences;

    private FrameLayout tilt_overlay;
    /**
     * Bound on the tilt-driven horizontal offset: device width times the number of images shown,
     * so 5 images on a 1080 px screen give 5400.
     */
    private int mMaxScroll;

    private static ArrayList<ImageDetails> mParam1;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TouchImageViewCore pinchView;

    private View closeButton;
    private int currentIndex;

    private ViewGroup imageContents;

    private CheckBox tiltSwitch;

    /**
     * Smoothed gyroscope reading carried from one sensor event to the next; it is fed back into
     * the smoothing call with each new reading.
     */
    private float smoothedValue;

    private TwoDScrollView scrollView;

    private CircleIndicator indicator;

    /**
     * Packs the image list as a Serializable argument and the tapped image index as an int;
     * onCreate reads both back. setPinchView has to be called as well before the view is created.
     */
    public static ZoomableProductDialog newInstance(ArrayList<ImageDetails> param1, int param2) {
        ZoomableProductDialog fragment = new ZoomableProductDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ZoomableProductDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clamps the start index to 4 because onViewCreated lays out at most five images (indices
        // 0 to 4); an index of 7 into an 8-image list becomes 4.
        if (getArguments() != null) {
            mParam1 = (ArrayList<ImageDetails>) getArguments().getSerializable(ARG_PARAM1);
            currentIndex = getArguments().getInt(ARG_PARAM2);
            if (currentIndex > 4) {
                currentIndex = 4;
            }
        }
    }

    /**
     * The isRegistered guard prevents a second EventBus registration if the dialog is built again.
     * The bare RelativeLayout only gives the themed, title-less, transparent, full-screen dialog
     * some content until the fragment's own view from onCreateView is placed in it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        RelativeLayout rl = new RelativeLayout(getActivity());
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));



        // Allows you to determine what kind of dialog you would like.

        Dialog dialog = new Dialog(getActivity(), R.style.AppThemeFull);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(rl);
        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zoomable_product_dialog, container, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses if the first strip image's bitmap has been recycled. Any failure in this chain
        // of casts, such as a drawable that is not a BitmapDrawable, is logged and the resume
        // carries on.
        try {
            if (scrollView != null && scrollView.getChildCount() > 0 &&
                    ((ViewGroup) scrollView.getChildAt(0)).getChildCount() > 0 &&
                    ((ImageView) (((ViewGroup) scrollView.getChildAt(0)).getChildAt(0))).getDrawable() != null &&
                    ((BitmapDrawable) ((ImageView) (((ViewGroup) scrollView.getChildAt(0)).getChildAt(0))).getDrawable()).getBitmap().isRecycled()) {
                dismissAllowingStateLoss();
                return;
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        // Re-registers the gyroscope only if all of these hold: not testing, a gyroscope exists,
        // more than one image, the listener is marked unregistered, the view was not scaled
        // directly, and the tilt switch is on.
        if (!Constants2.IS_TESTING)
            if (_sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null && mParam1.size() > 1 && scrollView.isUnregistered && !scrollView.scaledDirectly)
                if (tiltSwitch.isChecked()) {
                    _sensorManager.registerListener(eventListener, _sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
                    scrollView.setAllowScrollManually(true);
                    scrollView.setEnableVerticalScroll(true);
                }
    }

    /**
     * Converts rotation around the device's y axis into horizontal scrolling. The raw reading is
     * scaled by 100, smoothed against the previous value, and the step is clamped so the offset
     * stays within plus or minus mMaxScroll.
     */
    private SensorEventListener eventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {


            float value = event.values[1];
            float unit = 100;

            value *= unit;      // value holds the rotation data in one axis only

            smoothedValue = CodeReuseUtility.smooth(value, smoothedValue);
            float scrollValue = smoothedValue;

            int xPos = scrollView.getScrollX();

            // keep the scroll position within [-mMaxScroll, mMaxScroll]
            if (xPos + scrollValue >= mMaxScroll)
                scrollValue = mMaxScroll - xPos;
            if (xPos + scrollValue <= -mMaxScroll)
                scrollValue = -mMaxScroll - xPos;

            scrollView.scrollBy((int) scrollValue, 0);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public void onDestroyView() {
        _sensorManager.unregisterListener(eventListener);
        // SensorManager.flush exists only from API 19, so every flush call in this class sits
        // behind the same KITKAT check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            _sensorManager.flush(eventListener);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!Constants2.IS_TESTING) {
            // Marking the listener unregistered lets onResume or the switch register it again. The
            // dialog is then dismissed whenever the fragment pauses.
            scrollView.isUnregistered = true;
            _sensorManager.unregisterListener(eventListener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                _sensorManager.flush(eventListener);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restores the home activity's transparent top toolbar. The null check on the sensor
        // manager covers a dismissal that comes before onViewCreated has fetched it.
        LumosApplication.getInstance().getAppHomeActivity().showHideTopToolbarTransparent(View.VISIBLE);
        if (_sensorManager != null) {
            _sensorManager.unregisterListener(eventListener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                _sensorManager.flush(eventListener);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the inline image view set through setPinchView, a dismissal is requested, and
        // the rest of the setup still runs with its later pinchView checks.
        if (pinchView == null)
            dismissAllowingStateLoss();
        ImageView closeButtonLocal = (ImageView) view.findViewById(R.id.close_button);
        closeButtonLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeButton = closeButtonLocal;

        tilt_overlay = (FrameLayout) view.findViewById(R.id.tilt_overlay);
        // Tapping the tip overlay records that the tip was seen and turns the switch on, which
        // runs its change listener if the state changes. It then posts a TwoDScrollView event with
        // register true and zoom 1 before hiding the overlay.
        tilt_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences.edit().putBoolean("tilt_button_toast", true).apply();

                tiltSwitch.setVisibility(View.VISIBLE);

                tiltSwitch.setChecked(true);

                OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();

                openFragmentEvent.setId(TwoDScrollView.class.getName());

                Bundle bundle = new Bundle();

                bundle.putBoolean("register", true);

                bundle.putFloat("zoom", 1f);

                openFragmentEvent.setBundle(bundle);

                SingletonBus.INSTANCE.post(openFragmentEvent);

                tilt_overlay.setVisibility(View.GONE);
            }
        });

        _sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

        scrollView = (TwoDScrollView) view.findViewById(R.id.zoom_view);

        scrollView.setDialogView(view);

        // Caps the strip at five images: a list of 3 lays out 3, a list of 8 lays out 5.
        int maximumAllowedImages = ((mParam1.size() < 6) ? mParam1.size() : 5);

        mMaxScroll = DeviceUtil.getDeviceWidth(getContext()) * maximumAllowedImages;
        // Every image gets this height, the screen height minus the status bar, and a width taken
        // from its aspect ratio.
        int height = DeviceUtil.getDeviceHeight(getContext()) - DeviceUtil.getStatusBarHeight(getContext());
        imageContents = (ViewGroup) view.findViewById(R.id.image_contents);

        int width = 0;

        int scrollWidth = 0;

        for (int i = 0; i < maximumAllowedImages; i++) {
            ImageView zoomImageView = new ImageView(getContext());
            zoomImageView.setScaleType(ImageView.ScaleType.FIT_START);

            // The ratio string is read as width:height, so productIns is height over width and the
            // image width is height / productIns. For example, "3:4" at height 1600 gives 1.333
            // and a width of 1200.
            String[] ratioValues = mParam1.get(i).getAspect_ratio().split(":");
            float productIns = Float.parseFloat(ratioValues[1]) / Float.parseFloat(ratioValues[0]);

            width = width + (int) (height / productIns);

            // The start offset adds the full widths of the images before currentIndex, then half
            // the amount by which the current image is wider than the screen, but only when the
            // index is above 1. Example: screen width 1080, three 1200 px images, index 2 gives
            // 1200 + 1200 + 60 = 2460.
            if (i < currentIndex)
                scrollWidth = scrollWidth + (int) (height / productIns);
            else if (i == currentIndex && i > 1)
                scrollWidth = scrollWidth + (int) (((height / productIns) - DeviceUtil.getDeviceWidth(getContext())) / 2);

            zoomImageView.setLayoutParams(new LinearLayout.LayoutParams((int) (height / productIns), height));
            ImageHelper.setDataSubscriber(getContext(), mParam1.get(i).getUrl(), 0, 0, zoomImageView);
            // The "full_screen" + index tag is how onEvent finds this view later to reload its
            // image.
            zoomImageView.setTag("full_screen" + i);

            imageContents.addView(zoomImageView);
        }

        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap closes the dialog only at scale factor 1, so taps while zoomed in do not
                // dismiss it.
                if (scrollView.getScaleFactor() == 1f)
                    dismissAllowingStateLoss();
            }
        });

        // Passes the strip height, the total width, the average image width and the start index to
        // the scroll view.
        scrollView.initInitialValues(height, width, (width / maximumAllowedImages), currentIndex);

        tiltSwitch = (CheckBox) view.findViewById(R.id.tilt_switch);

        scrollView.setSwitchView(tiltSwitch);

        scrollView.setSensor(_sensorManager, eventListener);

        // The container is forced to the summed image width so it can hold the whole strip.
        imageContents.getLayoutParams().width = width;

        if (maximumAllowedImages > 1)
            scrollView.scrollTo(scrollWidth, 0);

        indicator = (CircleIndicator) view.findViewById(R.id.indicator);

        // This pager is never added to the layout. Its adapter only reports a count equal to the
        // number of images laid out, and the pager is attached to the indicator.
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return maximumAllowedImages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return false;
            }
        });

        indicator.setViewPager(viewPager);

        scrollView.setIndicator(indicator);

        sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);

        // Without a gyroscope the tip is marked as already seen, so the tilt overlay never
        // appears.
        if (_sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null) {
            sharedPreferences.edit().putBoolean("tilt_button_toast", true).apply();
        }

        // Restores the saved switch state before the listener is attached, so restoring it does
        // not fire tracking or registration.
        tiltSwitch.setChecked(sharedPreferences.getBoolean("tilt_button", false));

        // Turning the switch on saves the state, registers the gyroscope only if it is marked
        // unregistered, and hides the dot indicator. Turning it off does the reverse. Each branch
        // ends with a one-pixel scroll and its undo, which leaves the position unchanged but still
        // issues two scroll calls.
        tiltSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SegmentAnalyticsHelper.trackGravityState(true);
                    LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit().putBoolean("tilt_button", true).apply();
                    // make the scrolling
                    // go to the side
                    if (scrollView.isUnregistered) {
                        scrollView.isUnregistered = false;
                        scrollView.setEnableVerticalScroll(true);
                        _sensorManager.registerListener(eventListener, _sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
                    }
                    indicator.setVisibility(View.GONE);
                    scrollView.setHorizontalScrollBarEnabled(true);
                    scrollView.scrollBy(1, 0);
                    scrollView.scrollBy(-1, 0);
                } else {
                    SegmentAnalyticsHelper.trackGravityState(false);
                    _sensorManager.unregisterListener(eventListener);
                    scrollView.setEnableVerticalScroll(false);
                    scrollView.isUnregistered = true;
                    LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit().putBoolean("tilt_button", false).apply();
                    indicator.setVisibility(View.VISIBLE);
                    scrollView.setHorizontalScrollBarEnabled(false);
                    scrollView.scrollBy(1, 0);
                    scrollView.scrollBy(-1, 0);
                }
            }
        });


        // Hands over from the inline image: the strip takes the inline view's zoom, centred on the
        // start offset plus half the screen width and on half the screen height, then scrolls to
        // the inline view's scroll point. The inline view stays visible for 200 ms before it is
        // hidden and its zoom reset.
        if (pinchView != null && pinchView.getDrawable() != null && pinchView.isShown()) {
            scrollView.setScalingParameters(pinchView.getCurrentZoom(), scrollWidth + (DeviceUtil.deviceWidth / 2), DeviceUtil.getDeviceHeight(getContext()) / 2);
            scrollView.scaleView();
            tiltSwitch.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
            scrollView.setHorizontalScrollBarEnabled(false);
            PointF temp = pinchView.getScrollPosition();
            scrollView.scrollToFocusPoint(temp.x, temp.y);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pinchView.setVisibility(View.GONE);
                    pinchView.resetZoom();
                }
            }, 200);
        }

        // Chooses the starting controls. When zoomed in, the switch and the indicator are hidden.
        // With a gyroscope and more than one image, the switch shows, and the indicator shows only
        // while tilt is off. Otherwise only the indicator shows.
        if (pinchView != null && pinchView.getCurrentZoom() > 1) {
            tiltSwitch.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.scrollBy(-1, 0);
        } else if (_sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null && mParam1.size() != 1) {
            if (!tiltSwitch.isChecked()) {
                tiltSwitch.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
                scrollView.setHorizontalScrollBarEnabled(false);
                scrollView.scrollBy(-1, 0);
            } else if (tiltSwitch.isChecked()) {
                indicator.setVisibility(View.GONE);
            }
        } else {
            tiltSwitch.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.scrollBy(-1, 0);
        }

        // The tip overlay appears at most once: only if it was never shown, a gyroscope exists,
        // there is more than one image, and the inline view is at zoom 1. The flag is saved before
        // the overlay is shown.
        if (!sharedPreferences.getBoolean("tilt_button_toast", false) && _sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null &&
                mParam1.size() > 1 && pinchView != null && pinchView.getCurrentZoom() == 1) {
            sharedPreferences.edit().putBoolean("tilt_button_toast", true).apply();
            tilt_overlay.setVisibility(View.VISIBLE);
        }
    }

    public void setPinchView(TouchImageViewCore mainImageView) {
        pinchView = mainImageView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Unregistration from EventBus happens both here and in onDetach, each behind isRegistered, so
     * whichever runs second does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Handles three event ids. "zoom_release" may show the tip. The TwoDScrollView id carries the
     * current zoom and switches tilt on or off. The combined class-name id reloads one image by
     * position.
     */
    @org.greenrobot.eventbus.Subscribe
    @SuppressWarnings("unused")
    public void onEvent(OpenFragmentEvent openFragmentEvent) {
        if (openFragmentEvent.getId().equalsIgnoreCase("zoom_release")) {
            if (!sharedPreferences.getBoolean("tilt_button_toast", false) && scrollView.getScaleFactor() == 1f &&
                    _sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
                sharedPreferences.edit().putBoolean("tilt_button_toast", true).apply();
                tilt_overlay.setVisibility(View.VISIBLE);
            }
        } else if (openFragmentEvent.getId().equalsIgnoreCase(TwoDScrollView.class.getName())) {
            float zoom = openFragmentEvent.getBundle().getFloat("zoom");
            // Tilt resumes only at zoom 1 with the switch on, a gyroscope present, and the tip
            // already seen. The sensor manager is fetched again before registering.
            if (zoom == 1f && tiltSwitch.isChecked() && _sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
                // register sensor
                if (sharedPreferences.getBoolean("tilt_button_toast", false)) {
                    scrollView.setEnableVerticalScroll(true);
                    scrollView.setHorizontalScrollBarEnabled(true);
                    indicator.setVisibility(View.GONE);
                    scrollView.setEnableVerticalScroll(true);
                    scrollView.scrollBy(1, 0);
                    _sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
                    _sensorManager.registerListener(eventListener, _sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
                    tiltSwitch.setVisibility(View.VISIBLE);
                }
            } else if (_sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
                // disable sensor
                indicator.setVisibility(View.GONE);
                scrollView.setAllowScrollManually(true);
                scrollView.setEnableVerticalScroll(false);
                scrollView.setHorizontalScrollBarEnabled(false);
                scrollView.scrollBy(-1, 0);
                _sensorManager.unregisterListener(eventListener);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    _sensorManager.flush(eventListener);
                if (zoom > 1f) {
                    indicator.setVisibility(View.GONE);
                    tiltSwitch.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                    tiltSwitch.setVisibility(View.VISIBLE);
                }
            } else {
                // doesn't have gyroscope
                scrollView.setAllowScrollManually(true);
                scrollView.setHorizontalScrollBarEnabled(false);
                scrollView.setEnableVerticalScroll(false);
                tiltSwitch.setVisibility(View.GONE);
                _sensorManager.unregisterListener(eventListener);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    _sensorManager.flush(eventListener);
                scrollView.scrollBy(-1, 0);
                if (zoom > 1f) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }
        } else if ((ProductImagesAdapterV2.class.getName() + ZoomableProductDialog.class.getName()).equalsIgnoreCase(openFragmentEvent.getId()))
            if (openFragmentEvent.getBundle() != null) {
                int updateItem = openFragmentEvent.getBundle().getInt("position");
                if (imageContents != null)
                    ImageHelper.setDataSubscriber(getContext(), mParam1.get(updateItem).getUrl(), 0, 0, (ImageView) imageContents.findViewWithTag("full_screen" + updateItem));
            }
    }

}
