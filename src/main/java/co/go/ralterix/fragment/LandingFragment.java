/*
 * Shows the landing screen, whose background image pans sideways as the gyroscope reports
 * rotation, with a mobile-login button and a terms-of-service link. onViewCreated scales the
 * background to the screen height and keeps its width as the pan limit. onFragmentResume sets the
 * starting scroll and registers the gyroscope listener, onSensorChanged smooths each reading and
 * scrolls the view within that limit, and the pause hooks unregister it. A detected location, or
 * an OpenFragmentEvent with the matching id and a bundle, leads to LoginHelper.openHomeFragment.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.LandingParallaxView;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.LocationHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.WebPageHelper;
import co.go.ralterix.manager.FacebookLoginManager;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.model.SignUpLoginResponse;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class LandingFragment extends BaseFragment implements SensorEventListener {
	@BindView(R.id.logo)
	ImageView logo;
	@BindView(R.id.button_mobile)
	LinearLayout button_mobile;
	@BindView(R.id.bottom_layout)
	View bottomLayout;
	@BindView(R.id.background)
	ImageView mBacParallaxImageView;
	@BindView(R.id.scroller)
	LandingParallaxView scroller;
	@BindView(R.id.terms_condition)
	TextView terms_condition;
	private static final String MODE_KEY = "mode";
	private int accountKitMode;
	private static int ACCOUNK_KIT_REQUEST_CODE = 99;
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private FacebookLoginManager facebookLoginManager;
	private LocationHelper.OnLocationUpdateListener onLocationUpdateListener;
	private SignUpLoginResponse response;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	/**
	 * Running smoothed gyroscope value, carried from one sensor event to the next; its sign sets
	 * the pan direction.
	 */
	private float smoothedValue;
	/**
	 * Pan limit in pixels in either direction, copied from mImageWidth in onViewCreated, so it is
	 * 0 if the width was never computed.
	 */
	private int mMaxScroll;
	/**
	 * Width of the background once scaled to the device height; it stays 0 if the width
	 * computation itself fails.
	 */
	private int mImageWidth;

	public static LandingFragment newInstance() {
		LandingFragment fragment = new LandingFragment();
		return fragment;
	}

	public static LandingFragment newInstance(Bundle mode) {
		LandingFragment fragment = new LandingFragment();
		fragment.setArguments(mode); // set arguments
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideProgressBar();
		initLocationListener();
	}

	private void initLocationListener() {

		// Built in onCreate and kept in a field. A detected location opens the home screen with
		// the stored response, an unsupported city only hides the progress bar, and a failed fetch
		// does nothing.
		onLocationUpdateListener = new LocationHelper.OnLocationUpdateListener() {
			@Override
			public void notifyLocationDetected(String cityName, String areaName, int areaId) {
				LoginHelper.openHomeFragment(response, LandingFragment.this, getParentActivity());
			}

			@Override
			public void notifyNotOperationalInCurrentCity() {
				hideProgressBar();
			}

			@Override
			public void onLocationFetchFailed() {
			}
		};
	}

	/**
	 * Decodes landingbg at its full size, then returns a filtered copy scaled to exactly width by
	 * height.
	 */
	private Bitmap resizeBitmap(int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.landingbg);     //load the bitmap from resources
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	@Override
	protected boolean useToolbar() {
		return false;
	}


	@Override
	protected boolean showNavigationIcon() {
		return false;
	}

	@Override
	public CharSequence getTopToolbarTitle() {
		return "";
	}

	@Override
	protected int getCustomToolBarLayout() {
		return 0;
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_boarding;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ButterKnife.bind(this, view);
		mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		try {
			// Keeps the drawable's aspect ratio at screen height, multiplying before dividing to
			// keep integer precision: a 1000x500 drawable on a 1920-pixel-high screen gives
			// 1000*1920/500 = 3840.
			mImageWidth = mBacParallaxImageView.getDrawable().getIntrinsicWidth() * DeviceUtil.getDeviceHeight(getContext()) / mBacParallaxImageView.getDrawable()
					.getIntrinsicHeight();

			Bitmap bitmap = resizeBitmap(mImageWidth, DeviceUtil.getDeviceHeight(getContext()));
			mBacParallaxImageView.setImageBitmap(bitmap);
		} catch (OutOfMemoryError e) {
			CodeReuseUtility.handledExceptionLogging(e);
		}

		mMaxScroll = mImageWidth;
		RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logo.getLayoutParams();
		// Subtracts the status bar height from the dimension, so the logo's top margin is measured
		// from below the status bar.
		logoParams.topMargin = getResources().getDimensionPixelSize(R.dimen.splash_logo_top_margin) - DeviceUtil.getStatusBarHeight(getParentActivity());
		hideProgressBar();
		String tc = "By signing up I agree to the Terms of Service";
		SpannableString ss = new SpannableString(tc);
		CalligraphyTypefaceSpan span = new  CalligraphyTypefaceSpan(TypefaceUtils.load(LumosApplication.getInstance().getAssets(),
				"fonts/montserratregular.ttf"));
		// The span offsets are fixed for this exact string: the light font covers the lead-in and
		// the regular font covers the tail. Changing the text means changing these offsets too.
		ss.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(LumosApplication.getInstance().getAssets(),
				"fonts/montserratlight.ttf")), 0, 27, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		ss.setSpan(span, 28, tc.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		terms_condition.setText(ss);
	}

	@OnClick(R.id.button_mobile)
	void openApp() {
		LoginHelper.openLogin(this);
	}

	@OnClick(R.id.terms_condition)
	public void showTermsAndConditions() {
		try {
			if (DeviceUtil.isNetworkAvailable(getContext())) {
				WebPageHelper.openStaticPage(getContext(), "terms", "Terms of Service");
			} else {
				DeviceUtil.noNetwork(getParentActivity());
			}
		} catch (Exception e) {
			CodeReuseUtility.handledExceptionLogging(e);
		}

	}

	private void hideMobileButton() {
		button_mobile.setVisibility(View.INVISIBLE);
		showCircularProgessBar(getParentActivity(), R.id.circular_progress_view_mobile, button_mobile);
	}

	private void showMobileButton() {
		hideCircularProgessBar(getParentActivity(), R.id.circular_progress_view_mobile, button_mobile, R.string.mobile_number);
	}

	@Override
	@Subscribe
	public void onEvent(OpenFragmentEvent event) {
		super.onEvent(event);
		// The id is the two class names joined, compared without regard to case; events without a
		// bundle are ignored.
		if ((LandingFragment.class.getName() + LocationManager.class.getName()).equalsIgnoreCase(event.getId()) && event.getBundle() != null) {
			SignUpLoginResponse response = (SignUpLoginResponse) event.getBundle().getSerializable(LoginHelper.SIGNUP_RESPONSE_BUNDLE_KEY);
			LoginHelper.openHomeFragment(response, this, getParentActivity());
		}
	}

	private void closeFragment() {
		getParentActivity().onBackPressed();
	}

	@Override
	public void onResume() {
		// Registration is skipped in testing mode and on devices without a gyroscope, where
		// getDefaultSensor gave null.
		if (!Constants2.IS_TESTING && mSensorManager != null && mSensor != null) {
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}
		super.onResume();
	}

	@Override
	public void onFragmentResume() {
		if (!Constants2.IS_TESTING && mSensorManager != null && mSensor != null) {
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}
		if (getView() != null) {
			// Posted so that it runs after layout, when the scroller has a width. With mImageWidth
			// 3840 the start is 960; with 0 it falls back to half the scroller's width.
			getView().post(() -> {
				if (mImageWidth > 0) {
					scroller.setScrollX(mImageWidth / 4);
				} else {
					scroller.setScrollX(scroller.getWidth() / 2);
				}

			});
		}
		super.onFragmentResume();
	}

	@Override
	public void onFragmentPause() {
		// Unregistering without a sensor argument detaches this listener from every sensor.
		if (!Constants2.IS_TESTING && mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		super.onFragmentPause();
	}

	@Override
	public void onPause() {
		if (!Constants2.IS_TESTING && mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// values[1] is the rotation rate around the device's y axis; it is multiplied by 50 to
		// become pixels and passed to CodeReuseUtility.smooth together with the previous smoothed
		// value.
		smoothedValue = CodeReuseUtility.smooth(sensorEvent.values[1] * 50, smoothedValue);
		float diff = smoothedValue;

		int scrollX = scroller.getScrollX();
		// Clamps the step so the scroll stays within ±mMaxScroll. With mMaxScroll 3840, scrollX
		// 3800 and diff 100, diff becomes 40 and the view stops at 3840; the lower bound works the
		// same way.
		if (scrollX + diff >= mMaxScroll) {
			diff = mMaxScroll - scrollX;
		}

		if (scrollX + diff <= -mMaxScroll) {
			diff = -mMaxScroll - scrollX;
		}
		// The cast truncates toward zero, so a smoothed step smaller than one pixel does not
		// scroll.
		scroller.scrollBy((int) diff, 0);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {

	}
}
