/*
 * Shows a thumbs-up and thumbs-down panel that slides up from the bottom, plus a dislike form with
 * selectable reasons and a comment box. On creation the fragment reads the product list from its
 * arguments, binds views, parks both panels below the screen using cached or measured heights,
 * then animates the thumbs panel in. A like sends one request and dismisses the panel. A dislike
 * fetches the survey, fills the reasons list and slides the form up; submitting posts answers
 * keyed by question id. Reason toggles arrive as EventBus item-click events, and a matching
 * back-press event reposts which thumb was chosen; shared preferences hold cached questions, the
 * survey object and panel heights.
 */
package co.go.ralterix.dialog;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.adapter.ImageTextAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.MixNMatchUIHelper;
import co.go.ralterix.itemdecoration.VerticalCardsItemDecoration;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.FeedbackItem;
import co.go.ralterix.model.MnMSurvey;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Lifecycle order matters: onCreate reads arguments, then onCreateView binds the views before
 * initView positions them and wires listeners.
 */
public class MnMFeedbackDialog extends BaseFragment {

    @BindView(R.id.thumbs_view)
    View thumbsView;
    @BindView(R.id.mnm_feedback_form)
    View mnmFeedbackForm;
    @BindView(R.id.cancel_dislike_button)
    Button cancelDislikeButton;
    @BindView(R.id.submit_dislike_button)
    Button submitDislikeButton;
    @BindView(R.id.comment_edit_text)
    EditText commentEditText;
    @BindView(R.id.thumbs_up_parent)
    View thumbsUpParent;
    @BindView(R.id.thumbs_down_parent)
    View thumbsDownParent;
    @BindView(R.id.thumbs_up_button)
    AppCompatImageView thumbsUpButton;
    @BindView(R.id.thumbs_down_button)
    AppCompatImageView thumbsDownButton;
    @BindView(R.id.feedback_recycler_view)
    RecyclerView feedbackRecyclerView;
    @BindView(R.id.shadow)
    View shadow;

    @BindView(R.id.like_text)
    TextView likeText;

    @BindView(R.id.dislike_text)
    TextView dislikeText;

    /**
     * Products from the arguments; each uid is added as a product_id query parameter to every
     * request URL, and while this is null sendUserFeedback sends nothing.
     */
    private List<FeedItemNew> feedItemNewList;
    /**
     * Reason rows shown in the recycler and toggled by click events; bindFeedbackQList refills
     * this same list in place.
     */
    private List<FeedbackItem> feedbackItemList;

    /**
     * Root view inflated in onCreateView; a touch that reaches it rather than a button dismisses
     * the panel.
     */
    private View thumbsParentLayout;

    /**
     * -1 before any choice, 0 after thumbs up, 1 after thumbs down; read on back press to pick the
     * event id to post.
     */
    private int state = -1;
    /**
     * Distance the thumbs panel is pushed down to sit offscreen; cached in preferences under
     * thumbs_view_height.
     */
    private int thumbsViewHeight;
    /**
     * Offset that hides the form, equal to the form height plus the thumbs height; for a 200 px
     * thumbs panel and a 600 px form this is 800.
     */
    private int feeddbackViewHeight;
    /**
     * Taken from the dislike survey response and sent back unchanged with the submitted answers.
     */
    private String userLandId;

    /**
     * The bundle is expected to carry the product list under the "feeditemlist" key as a Parceler
     * parcel.
     */
    public static MnMFeedbackDialog newInstance(Bundle bundle) {
        MnMFeedbackDialog mnMFeedbackDialog = new MnMFeedbackDialog();
        mnMFeedbackDialog.setArguments(bundle);
        return mnMFeedbackDialog;
    }

    /**
     * Static, so it can prefetch questions before any dialog exists; the timestamp defaults to 0,
     * so the first call always fetches.
     */
    public static void cacheFeedbackQuestions() {
        long timeInPast = LumosApplication.getInstance().getSharedPreferences("co.go.fynd",
                Context.MODE_PRIVATE).getLong("feedback_q_cache_time", 0);

        // refresh the cached questions at most once a day
        if (System.currentTimeMillis() - timeInPast >= 86400000) {
            // Failures are swallowed by onErrorResumeNext, so the stream just completes and the
            // timestamp is not updated, letting the next call retry; responses reach saveQuestions
            // on the main thread.
            LumosApplication.getRestClient2().getLumosService().doGetThumbsDown("https://shop.example/api/feedback-form/mix-n-match/dislike-mnm")
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError((e -> { }))
                    .onErrorResumeNext(Observable.empty())
                    .unsubscribeOn(Schedulers.io())
                    .doOnNext(s -> saveQuestions(s.body()))
                    .subscribe();
        }
    }

    /**
     * Stores the first question's option list as JSON under feedback_list (the reasons list), the
     * fetch time, and the whole survey under mnm_q_object, which sendUserFeedback later reads for
     * question ids and types; a null body is skipped.
     */
    private static void saveQuestions(MnMSurvey s) {
        if (s != null) {
            List<String> qList = s.getFeedback().getQuestions().get(0)
                    .getQuestion().getMeta();
            String qListData = LumosApplication.getInstance().getGson().toJson(qList);
            SharedPreferences.Editor editor = LumosApplication.getInstance().getSharedPreferences(
                    "co.go.fynd",
                    Context.MODE_PRIVATE).edit();
            editor.putString("feedback_list", qListData).apply();

            // store questions object for later
            editor.putLong("feedback_q_cache_time", System.currentTimeMillis());
            editor.putString("mnm_q_object", LumosApplication.getInstance().getGson().toJson(s));
            editor.apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If the arguments lack the list, it stays null and no product ids are added to URLs.
            feedItemNewList = Parcels.unwrap(getArguments().getParcelable("feeditemlist"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; binding must happen before initView, which
        // uses the bound views.
        thumbsParentLayout = inflater.inflate(R.layout.include_thumb_layout, container, false);
        ButterKnife.bind(this, thumbsParentLayout);
        initView();
        return thumbsParentLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(LumosApplication.getInstance().getResourceColor(R.color.mnm_rotate_screen_bg));
    }

    /**
     * Reads both cached heights; -1 means not yet measured.
     */
    private void initView() {
        thumbsViewHeight = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getInt("thumbs_view_height", -1);
        feeddbackViewHeight = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getInt("mnm_feedback_view_height", -1);
        // With both heights cached, the panels are offset at once; otherwise the offsets are set
        // in a pre-draw pass after layout has measured the views.
        if (thumbsViewHeight > 0 && feeddbackViewHeight > 0) {
            thumbsView.setTranslationY(thumbsViewHeight);
            mnmFeedbackForm.setTranslationY(feeddbackViewHeight);
        } else {
            // The listener stays registered until both heights come out positive, so it keeps
            // measuring on each frame while layout still reports zero; returning true lets the
            // frame draw.
            thumbsParentLayout.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            thumbsViewHeight = thumbsView.getHeight();
                            LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                                    .edit().putInt("thumbs_view_height", thumbsViewHeight).apply();
                            thumbsView.setTranslationY(thumbsViewHeight);

                            // The thumbs height is added so the form starts below where the thumbs
                            // panel sits.
                            feeddbackViewHeight = mnmFeedbackForm.getHeight() + thumbsViewHeight;
                            LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                                    .edit().putInt("mnm_feedback_view_height", feeddbackViewHeight).apply();
                            mnmFeedbackForm.setTranslationY(feeddbackViewHeight);

                            if( (thumbsViewHeight > 0) && (feeddbackViewHeight > 0) )
                                thumbsParentLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                            return true;
                        }
                    }
            );
        }
        // Slides the thumbs panel from its offscreen offset up to 0 over 200 ms.
        showThumbsView();
        commentEditText.setText("");

        // limit the comment's number of lines and length
        commentEditText.setOnKeyListener((v, keyCode, event) -> {
            // On Enter key-up, if the text already holds 7 or more line breaks or over 250
            // non-newline characters, the text is cut back to before its last line break, dropping
            // the break just typed; clearing and appending leaves the cursor at the end.
            if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                EditText ev = (EditText)v;
                String currentText = ev.getText().toString();
                int charCount = StringUtils.countMatches(currentText, "\n");
                String strippedText = currentText.replace("\n", "").trim();
                if(charCount >= 7 || strippedText.length() > 250) {
                    String text2 = currentText.substring(0, currentText.lastIndexOf("\n"));
                    ev.setText("");
                    ev.append(text2);
                }
            }
            // Returning false leaves the key event to the EditText's default handling.
            return false;
        });

        // Passing null loads reasons from the cached JSON; with nothing cached the list stays
        // empty but non-null, so an empty adapter is still set.
        bindFeedbackQList(null);
        setFeedbackReasonAdaptors(feedbackItemList);
        bindThumbsViewAction();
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
    protected int getFragmentLayout() {
        return R.layout.include_thumb_layout;
    }

    /**
     * Checks the field rather than the parameter; every caller passes the field itself. The
     * divider decoration is added only while there is no adapter, so repeated calls do not stack
     * spacing, and a new adapter is set each time so reloaded reasons appear.
     */
    private void setFeedbackReasonAdaptors(List<FeedbackItem> feedbackItemList) {
        if (this.feedbackItemList != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParentActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            feedbackRecyclerView.setLayoutManager(linearLayoutManager);
            int mDividerHeight = DeviceUtil.dpToPx(getParentActivity(), 10);
            if (feedbackRecyclerView.getAdapter() == null) {
                feedbackRecyclerView.addItemDecoration(new VerticalCardsItemDecoration(0, 0, 0, mDividerHeight));
            }
            feedbackRecyclerView.setAdapter(new ImageTextAdapter(feedbackRecyclerView.getContext(), feedbackItemList));
        }
    }

    /**
     * When the form is visible it is hidden first, and its end listener calls back here with the
     * form GONE, so a second pass slides the thumbs panel away. On completion the root is hidden
     * and the fragment is closed through the activity's back handling; the cancelled flag stops
     * that removal when the animation is interrupted.
     */
    private void hideThumbsView() {
        if (mnmFeedbackForm.getVisibility() == View.VISIBLE) {
            hideFeedbackForm();
        } else{
            thumbsView.animate()
                .translationY(thumbsViewHeight)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    private boolean cancelled;

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (cancelled) {
                            return;
                        }
                        thumbsParentLayout.setVisibility(View.GONE);
                        removeThisView();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        }
    }

    private void showThumbsView() {
        // INVISIBLE rather than GONE keeps the form laid out so its height can be measured, and
        // keeps hideThumbsView off the form path.
        mnmFeedbackForm.setVisibility(View.INVISIBLE);
        thumbsView.animate()
                .translationY(0)
                .setDuration(200);
    }

    private void showFeedbackForm (){
        mnmFeedbackForm.setVisibility(View.VISIBLE);
        // Clears any comment left from an earlier dislike before the form slides in.
        commentEditText.setText("");
        mnmFeedbackForm.animate()
                .translationY(0)
                .setDuration(200);
        shadow.setVisibility(View.VISIBLE);
    }

    /**
     * On completion the form is set GONE and hideThumbsView runs, so both cancel and submit close
     * the whole panel.
     */
    private void hideFeedbackForm (){
        mnmFeedbackForm.animate()
                .translationY(feeddbackViewHeight)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mnmFeedbackForm.setVisibility(View.GONE);
                        hideThumbsView();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Builds the URL from the product ids plus user_hash; if adding user_hash fails, the request
     * still goes with the URL built so far.
     */
    private void sendLikeFeedback() {
        String url = appendProdIdsInUrl("https://shop.example/api/feedback-form/mix-n-match/like-mnm");
        try {
            url = String.valueOf(CodeReuseUtility.appendUri(url, "user_hash=" + LoginHelper.getUserProfile().getUser_id()));
        } catch (URISyntaxException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        Observable<Response<MnMSurvey>> request = LumosApplication.getRestClient2().getLumosService().doGetThumbsUp(url);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, 0);
    }

    /**
     * Fetches the dislike survey; on success it keeps the userLandId for submission and fills the
     * reasons if none were loaded yet. Errors are swallowed and the form keeps whatever reasons it
     * already had.
     */
    private void sendDislikeFeedback() {
        String url = appendProdIdsInUrl("https://shop.example/api/feedback-form/mix-n-match/dislike-mnm");
        try {
            url = String.valueOf(CodeReuseUtility.appendUri(url, "user_hash=" + LoginHelper.getUserProfile().getUser_id()));
        } catch (URISyntaxException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        LumosApplication.getRestClient2().getLumosService().doGetThumbsDown(url)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError((e -> { }))
                .onErrorResumeNext(Observable.empty())
                .unsubscribeOn(Schedulers.io())
                .doOnNext((s -> {
                    MnMSurvey mnMSurvey = s.body();
                    if (mnMSurvey != null) {
                        userLandId = mnMSurvey.getUserLandId();
                        saveFeedbackQList(mnMSurvey);
                    }
                })).subscribe();
    }

    private void bindThumbsViewAction() {
        // Consumes every touch on the root; any ACTION_DOWN there dismisses the panel.
        thumbsParentLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideThumbsView();
            }
            return true;
        });

        // Thumbs up records state 0, recolors both buttons, sends the like and dismisses right
        // away.
        thumbsUpParent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                state = 0;
                MixNMatchUIHelper.changeButtonState(thumbsDownButton, dislikeText, R.color.theme_gray_dark);
                MixNMatchUIHelper.changeButtonState(thumbsUpButton, likeText, R.color.theme_teal_dark);

                sendLikeFeedback();

                hideThumbsView();
            }
            return true;
        });

        // Thumbs down records state 1 and opens the form at once; the reasons come from the cache
        // or appear when the survey response arrives.
        thumbsDownParent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                state = 1;
                MixNMatchUIHelper.changeButtonState(thumbsDownButton, dislikeText, R.color.mnm_dislike);

                sendDislikeFeedback();

                showFeedbackForm();
            }
            return true;
        });

        // Answers are built before hiding, while the comment text and selections are still
        // present.
        submitDislikeButton.setOnClickListener(v -> {
            sendUserFeedback();
            hideFeedbackForm();
        });

        cancelDislikeButton.setOnClickListener(v -> hideFeedbackForm());
    }

    private void removeThisView() {
        getParentActivity().onBackPressed();
    }

    /**
     * Only fills reasons when none are loaded, so cached reasons win and the user's selections are
     * not reset. Exceptions from an unexpected survey shape are logged, and then the reasons are
     * neither shown nor cached.
     */
    private void saveFeedbackQList(MnMSurvey mnMSurvey) {
        // Save questions List
        if(feedbackItemList == null || feedbackItemList.size() <= 0) {
            try {
                bindFeedbackQList(mnMSurvey);
                setFeedbackReasonAdaptors(feedbackItemList);

                saveQuestions(mnMSurvey);
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }

    }

    /**
     * Clears the existing list in place rather than replacing it. Reasons come from the given
     * survey's first question, or else from the cached JSON; a missing or empty cache leaves the
     * list empty.
     */
    private void bindFeedbackQList(MnMSurvey mnMSurvey) {
        if (feedbackItemList == null) {
            feedbackItemList = new ArrayList<>();
        }
        feedbackItemList.clear();
        List<String> qList;

        if (mnMSurvey != null) {
             qList = mnMSurvey.getFeedback().getQuestions().get(0)
                    .getQuestion().getMeta();
        } else {
            String pref = LumosApplication.getInstance().getSharedPreferences("co.go.fynd",
                    Context.MODE_PRIVATE).getString("feedback_list", "");

            if (pref == null || pref.isEmpty()) {
                return;
            }
            Type type = new com.google.gson.reflect.TypeToken<List<String>>(){}.getType();
            qList = LumosApplication.getInstance().getGson().fromJson(pref, type);
        }

        for(String feedbackText : qList) {
            feedbackItemList.add(new FeedbackItem(feedbackText, false));
        }
    }

    private void sendUserFeedback() {
        // Needs both the product list and a cached survey object; question ids and types come from
        // preferences, not from the latest dislike response.
        if (feedItemNewList != null) {
            String mnmQObjectStr = LumosApplication.getInstance().getSharedPreferences("co.go.fynd",
                    Context.MODE_PRIVATE).getString("mnm_q_object", "");
            if (!mnmQObjectStr.equals("")) {
                MnMSurvey mnMSurvey =
                        LumosApplication.getInstance().getGson().fromJson(mnmQObjectStr, MnMSurvey.class);
                MnMSurvey newMnMSurvey = new MnMSurvey();

                Map<String, List<String>> answers = new HashMap<>();
                List<String> answerList = new ArrayList<>();
                // CHECKBOX questions get the names of the selected reasons, and TEXTAREA questions
                // get the comment only when it is non-blank. Example: reasons A and B with B
                // selected and comment "x" give {checkboxId: [B], textareaId: [x]}.
                int count = mnMSurvey.getFeedback().getQuestions().size();

                for (int i = 0; i < count; i++) {
                    if ("CHECKBOX".equalsIgnoreCase(mnMSurvey.getFeedback().getQuestions().get(i)
                            .getQuestion().getType())) {
                        if(feedbackItemList != null) {
                            answerList = new ArrayList<>();
                            for(FeedbackItem item : feedbackItemList) {
                                if(item.isSelected()) {
                                    answerList.add(item.getName());
                                }
                            }
                        }
                        answers.put(mnMSurvey.getFeedback().getQuestions().get(i)
                                .getQuestion().get_id(), answerList);
                    } else if ("TEXTAREA".equalsIgnoreCase(mnMSurvey.getFeedback().getQuestions().get(i)
                            .getQuestion().getType())) {
                        if(!commentEditText.getText().toString().replace("\\n", "").trim().isEmpty()) {
                            answerList = new ArrayList<>();
                            answerList.add(commentEditText.getText().toString());
                            answers.put(mnMSurvey.getFeedback().getQuestions().get(i)
                                    .getQuestion().get_id(), answerList);
                        }
                    }
                }
                newMnMSurvey.setAnswers(answers);
                newMnMSurvey.setUserHash(LoginHelper.getUserProfile().getUser_id());
                newMnMSurvey.setUserLandId(userLandId);
                // Posted to the answer endpoint with the product ids; the response is ignored and
                // errors are swallowed.
                String url = appendProdIdsInUrl("https://shop.example/api/feedback-answer/mix-n-match/dislike-mnm");

                LumosApplication.getRestClient2().getLumosService().submitMnMFeedback(url, newMnMSurvey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError((e -> { }))
                        .onErrorResumeNext(Observable.empty())
                        .unsubscribeOn(Schedulers.io())
                        .doOnNext((s -> { }))
                        .subscribe();
            }
        }
    }

    /**
     * Reacts only to events whose id matches the feedback item click string; it flips that row's
     * selection and redraws just that row.
     */
    @Subscribe
    public void onEvent(ItemClickedEvent itemClickedEvent) {
        if (LumosApplication.getInstance().getResourceString(R.string.feedback_item_click_ev).
                equalsIgnoreCase(itemClickedEvent.getId())) {
            boolean selected = !feedbackItemList.get(itemClickedEvent.getItemPosition()).isSelected();
            feedbackItemList.get(itemClickedEvent.getItemPosition()).setSelected(selected);
            feedbackRecyclerView.getAdapter().notifyItemChanged(itemClickedEvent.getItemPosition());
        }

    }

    /**
     * Adds one product_id parameter per item, in list order; a failed append is logged and that
     * item is skipped.
     */
    private String appendProdIdsInUrl(String urlPassed) {
        String url = urlPassed;
        if (feedItemNewList != null) {
            for (FeedItemNew feedItemNew : feedItemNewList) {
                try {
                    url = String.valueOf(CodeReuseUtility.appendUri(url, "product_id=" + feedItemNew.getValue().getUid()));
                } catch (URISyntaxException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            }
        }
        return url;
    }

    @Subscribe
    @Override
    public void onEvent(BackPressedEvent backPressedEvent) {
        // Handled only when the event id is this class's name; the base handling runs first, then
        // the chosen thumb is reported.
        if (MnMFeedbackDialog.class.getName().equalsIgnoreCase(backPressedEvent.getId())) {
            super.onEvent(backPressedEvent);

            ItemClickedEvent itemClickedEvent = new ItemClickedEvent();
            if (state == 0) {
                itemClickedEvent.setId(LumosApplication.getInstance().getResourceString(R.string.thumbsup_event_name));
            } else if (state == 1) {
                itemClickedEvent.setId(LumosApplication.getInstance().getResourceString(R.string.thumbs_down_ev_name));
            }

            // When no thumb was chosen (state -1), the event is posted with no id set.
            if (state < 2) {
                org.greenrobot.eventbus.EventBus.getDefault().post(itemClickedEvent);
            }
        }
    }

}
