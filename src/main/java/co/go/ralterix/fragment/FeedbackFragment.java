/*
 * Shows a feedback screen with five tappable rating stars and a text box, then passes the chosen
 * rating and text to a listener when the user submits. newInstance stores the listener in a static
 * field and passes the starting rating in the arguments bundle. Lifecycle callbacks run in order:
 * onCreate reads the rating, onCreateView finds the star views, and onViewCreated draws the stars
 * and attaches this class as their click handler. Tapping a star updates appRating and redraws the
 * stars. Both submit and cancel close the screen through the parent activity's back handling.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.utility.CodeReuseUtility;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "FeedbackFragment";
    ImageView rate1;
    ImageView rate2;
    ImageView rate3;
    ImageView rate4;
    ImageView rate5;
    /**
     * Because this field is static, each call to newInstance replaces the listener for every
     * FeedbackFragment, including ones already on screen.
     */
    static ListenerInterfaces.OnAppRatingUpdated ratingListener;
    /**
     * Holds the current star count. It stays 0 when no arguments were set; updateStars draws that
     * as one star, but onSubmitPressed rejects it.
     */
    private int appRating;
    public static final String ARG_RATING_NO = "app_rating";

    @BindView(R.id.feedback_content)
    MaterialEditText et_feedback_content;

    /**
     * Creates an instance of FeedbackFragment and registers the listener
     * that receives the submitted rating
     *
     * @param bundle         : Bundle object containing number of stars to be filled
     * @param ratingListener : Listener notified with the rating and feedback text
     * @return an object of FeedbackFragment
     */
    public static FeedbackFragment newInstance(Bundle bundle, ListenerInterfaces.OnAppRatingUpdated ratingListener) {
        // This is set before the instance exists, so it outlives this fragment and stays in place
        // until the next newInstance call.
        FeedbackFragment.ratingListener = ratingListener;
        FeedbackFragment newObject = new FeedbackFragment();
        newObject.setArguments(bundle);
        return newObject;

    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_feedback;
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
    public CharSequence getTopToolbarTitle() {
        return "Feedback";
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);

        handleProfileIconVisibility(false);
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default of 1 applies only when the bundle lacks the key. An out-of-range stored
            // value is kept as is and only corrected when drawn.
            appRating = getArguments().getInt(ARG_RATING_NO, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        rate1 = rootView.findViewById(R.id.rate1);
        rate2 = rootView.findViewById(R.id.rate2);
        rate3 = rootView.findViewById(R.id.rate3);
        rate4 = rootView.findViewById(R.id.rate4);
        rate5 = rootView.findViewById(R.id.rate5);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Opens the keyboard for the text box as soon as the view exists.
        CodeReuseUtility.showKeyboard(et_feedback_content);

        // The stars must already have been found in onCreateView; they are drawn before any click
        // listener is attached.
        updateStars(appRating);
        rate1.setOnClickListener(this);
        rate2.setOnClickListener(this);
        rate3.setOnClickListener(this);
        rate4.setOnClickListener(this);
        rate5.setOnClickListener(this);

    }

    /**
     * Fills a Rating Star
     *
     * @param imageView : Star view which needs to be filled
     * @param fill      : Whether star needs to be filled or not
     */
    public static void fillStar(ImageView imageView, boolean fill) {
        // Returning early on null lets updateStars pass a star field that was never found without
        // crashing.
        if (imageView == null)
            return;

        if (fill) {
            imageView.setImageResource(R.drawable.rating_star_filled);
        } else {
            imageView.setImageResource(R.drawable.rating_star_empty);
        }
    }

    /**
     * Uses the same fill rule as fillStar, but with the delivery-rating drawables.
     */
    public static void deliveryRatingFillStar(ImageView imageView, boolean fill) {
        if (imageView == null)
            return;
        if (fill) {
            imageView.setImageResource(R.drawable.delivery_rating_star_filled);
        } else {
            imageView.setImageResource(R.drawable.delivery_rating_star_empty);
        }
    }

    /**
     * Fills stars 1 through rating and empties the rest; for example, rating 3 fills rate1 to
     * rate3 and empties rate4 and rate5. An out-of-range value such as 0 or 7 is drawn as one
     * star, but only the local copy changes; appRating keeps its value.
     */
    private void updateStars(int rating) {
        if (rating < 1 || rating > 5) {
            rating = 1;
        }
        ImageView imageView = null;
        // Maps the loop index to the matching star field, so each position is redrawn exactly
        // once.
        for (int i = 1; i <= 5; i++) {
            if (i == 1) {
                imageView = rate1;
            } else if (i == 2) {
                imageView = rate2;
            } else if (i == 3) {
                imageView = rate3;
            } else if (i == 4) {
                imageView = rate4;
            } else if (i == 5) {
                imageView = rate5;
            }

            if (i <= rating) {
                fillStar(imageView, true);
            } else {
                fillStar(imageView, false);
            }
        }
    }

    @OnClick(R.id.feedback_cancel)
    void onCancelPressed() {
        closeFragment();
    }

    private void closeFragment() {
        getParentActivity().onBackPressed();
    }

    @OnClick(R.id.feedback_submit)
    void onSubmitPressed() {

        String content = et_feedback_content.getText().toString();

        // With a rating outside 1 to 5, nothing is sent and the screen stays open.
        if (appRating >= 1 && appRating <= 5) {
            if (ratingListener != null) {
                // When the text box is empty, the listener receives an empty string.
                if (content != null && !TextUtils.isEmpty(content)) {
                    ratingListener.refreshAppRating(appRating, content);
                } else {
                    ratingListener.refreshAppRating(appRating, "");
                }
            }
            // The screen closes after the listener has been notified, and also when no listener is
            // registered.
            closeFragment();
        }

    }

    private void sendFeedbackToServer(int rating, String review) {
        ratingListener.refreshAppRating(rating, review);
        CodeReuseUtility.sendUserRatingToServer(rating, review);
        closeFragment();
    }

    @Override
    public void onClick(View v) {
        // Each star id sets appRating to that star's position and redraws the stars, so a later
        // submit sends the last tapped value; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.rate1:
                appRating = 1;
                updateStars(appRating);
                break;
            case R.id.rate2:
                appRating = 2;
                updateStars(appRating);
                break;
            case R.id.rate3:
                appRating = 3;
                updateStars(appRating);
                break;
            case R.id.rate4:
                appRating = 4;
                updateStars(appRating);
                break;
            case R.id.rate5:
                appRating = 5;
                updateStars(appRating);
                break;
            default:
                break;
        }
    }
}
