/*
 * Shows a centred, non-cancelable quick view for one product. It first displays the image at the
 * action URL, then fetches the item's image list and, once that arrives, cycles through the images
 * once a second. onCreateDialog sets the image size that onViewCreated applies, and onCreate reads
 * the item id and URL from the arguments. onViewCreated sends the request, and handleHttp200
 * stores the list and starts a Timer whose ticks hop to the main thread through a Handler. onPause
 * cancels the timer and onResume replaces it.
 */
package co.go.ralterix.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.ImageHelper;
import co.go.ralterix.kogitune.activitytransition.fragment.ExitDialogFragmentTransition;
import co.go.ralterix.kogitune.activitytransition.fragment.FragmentTransition;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.QuickFynd;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

import rx.Observable;

public class QuickFyndDialog extends BaseDialogFragment {

    @BindView(R.id.product_image)
    SimpleDraweeView quickview;
    public ExitDialogFragmentTransition exitFragmentTransition;
    /**
     * Index of the image last advanced to; showNextImage increments it before showing and resets
     * it to -1 at the last index.
     */
    private int imagepostion;
    /**
     * Stays null until the first successful response, so onResume cannot start cycling before
     * there are images.
     */
    Timer timer;
    /**
     * 80% of the device width: a 1080 px screen gives 864 px.
     */
    int imageWidth;
    /**
     * 25/16 of the width, so 864 px wide gives 1350 px tall.
     */
    int imageHeight;
    /**
     * Created on the main thread in onViewCreated, so runnables posted from timer threads update
     * views on the UI thread.
     */
    Handler handler;
    private ArrayList<ImageDetails> images;
    private String uid;
    private String actionURL;

    private static Bitmap bitmp;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FrameLayout layout = new FrameLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundResource(R.color.transparent);
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_QuickView);
        // The size is computed here because the dialog is built before onViewCreated reads these
        // fields.
        imageWidth = (int) (DeviceUtil.getDeviceWidth(getActivity()) * 0.8);
        imageHeight = (int) (imageWidth * 25.0f / 16.0f);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Neither the back key nor an outside touch closes the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    /**
     * The Bundle must carry "item_id" and "action_url"; onCreate reads both without checking for
     * null arguments.
     */
    public static QuickFyndDialog newInstance(Bundle arguments) {
        QuickFyndDialog dl = new QuickFyndDialog();
        dl.setArguments(arguments);
        return dl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getArguments().getString("item_id");
        actionURL = getArguments().getString("action_url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.product_quick_view, container, false);
        ButterKnife.bind(this, v);
        // Sets up a 150 ms exit transition on the inflated view and starts listening for the exit
        // right away.
        exitFragmentTransition = FragmentTransition
                .with(this).duration(150).to(v).start(savedInstanceState, null);
        exitFragmentTransition.startExitListening();
        return v;
    }

    /**
     * If the next image is not yet reported as downloaded, the tick is skipped and the current
     * image stays. With 3 images the position runs 0→1 (shows #1), 1→2 (shows #2, then resets to
     * -1), and -1→0 (shows #0). With an empty list nothing is shown and the index keeps growing.
     */
    private void showNextImage(SimpleDraweeView viewId) {
        imagepostion++;
        if (imagepostion < images.size()) {
            Log.d("IMAGE URI", images.get(imagepostion).getUrl().toString());
            if (CodeReuseUtility.isImageDownloaded(images.get(imagepostion).getUrl())) {
                viewId.invalidate();
                viewId.destroyDrawingCache();
                viewId.setImageURI((images.get(imagepostion).getUrl()));
                viewId.setAdjustViewBounds(true);
                viewId.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                viewId.getHierarchy().setPlaceholderImage(CodeReuseUtility.getColorDrawableForPlaceHolder(
                        CodeReuseUtility.defaultPlaceholderColor));

            }
        }
        // wrap around so the next tick starts again from the first image
        if (imagepostion == images.size() - 1) {
            imagepostion = -1;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handler = new Handler();
        quickview.getLayoutParams().height = imageHeight;
        quickview.getLayoutParams().width = imageWidth;
        quickview.setImageURI(actionURL);
        quickview.setAdjustViewBounds(true);
        quickview.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        quickview.getHierarchy().setPlaceholderImage(CodeReuseUtility.getColorDrawableForPlaceHolder(
                CodeReuseUtility.defaultPlaceholderColor));

        // Requests the image list for this item id. 123 is the request id handed back to
        // handleHttp200, which does not check it.
        Observable<Response<QuickFynd>> quickFyndImageList = LumosApplication.getRestClient2().getLumosService()
                .getQuickFyndImageList("api/v1/store/inventory/list-item-images/", uid);
        FyndNetworkRequestManager.prepareRequest(LumosApplication.getInstance().getAppHomeActivity(), this,
                quickFyndImageList, 123);

    }

    @Override
    protected void handleHttp200(int requestId, Response response) {
        super.handleHttp200(requestId, response);
        // The list is stored even when the view is gone, but cycling starts only while a view
        // exists.
        images = ((QuickFynd) response.body()).getImages();

        if (getView() != null) {
            for (ImageDetails image : images) {
                // Each URL goes to ImageHelper before cycling starts, and showNextImage shows only
                // the images CodeReuseUtility then reports as downloaded.
                ImageHelper.setDataSubscriber(getActivity(), image.getUrl(), 0, 0, null);
            }

            timer = new Timer();
            // The first tick comes after 1 s, then one every second.
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot be restarted, so onResume schedules a new one.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only if a timer was created before. A TimerTask can be scheduled just once, so
        // a fresh wrapper delegates to timerTask.run, and cancelling first keeps at most one timer
        // running.
        if (timer != null) {
            timer.cancel();
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    timerTask.run();
                }
            }, 1000, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // cycles the quick view through the product images on the main thread
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNextImage(quickview);
                }
            });
        }
    };
}
