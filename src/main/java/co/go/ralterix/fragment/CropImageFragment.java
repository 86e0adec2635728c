/*
 * Shows the image at a given Uri in a CropImageView with guidelines and a fixed aspect ratio, and
 * lets the user crop it or cancel. The Uri arrives through newInstance arguments, is read in
 * onCreate and loaded in onViewCreated, so the fragment has to be created through newInstance to
 * show an image. Crop takes the cropped bitmap, posts it on the default EventBus inside an
 * OnImageCropped event, then navigates back. Cancel only navigates back.
 */
package co.go.ralterix.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.events.OnImageCropped;

import com.theartofdev.edmodo.cropper.CropImageView;

import org.greenrobot.eventbus.EventBus;

public class CropImageFragment extends BaseFragment {

    private static final String ARG_IMAGE_URI = "param1";

    @BindView(R.id.CropImageView)
    CropImageView cropImageView;
    @BindView(R.id.button_cancel)
    Button cancel;
    @BindView(R.id.button_crop)
    Button crop;
    /**
     * Image source read from the arguments; it stays null when the fragment has no arguments.
     */
    private Uri mParam1;

    private Context context;


    public static CropImageFragment newInstance(Uri param) {
        CropImageFragment fragment = new CropImageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE_URI, param);
        fragment.setArguments(args);
        return fragment;
    }

    public CropImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getParcelable(ARG_IMAGE_URI);
        }
    }

    @OnClick(R.id.button_crop)
    public void crop(View v) {

        // Passes 200 by 200 as the requested output size for the cropped bitmap.
        Bitmap bitmap = cropImageView.getCroppedImage(200, 200);
        OnImageCropped event = new OnImageCropped();
        event.setNewDp(bitmap);
        // Posted before navigating back, so subscribers get the bitmap while this fragment is
        // still attached.
        EventBus.getDefault().post(event);
        ((android.support.v7.app.AppCompatActivity) context).onBackPressed();

    }

    @OnClick(R.id.button_cancel)
    public void cancel(View v) {
        ((android.support.v7.app.AppCompatActivity) context).onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cropImageView.setGuidelines(CropImageView.Guidelines.ON);

        // Loads the image asynchronously, so the view shows the picture after this method returns.
        cropImageView.setImageUriAsync(mParam1);

        cropImageView.setFixedAspectRatio(true);

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Saved for the AppCompatActivity casts in crop and cancel, so the host activity has to be
        // an AppCompatActivity.
        this.context = context;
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
        return "Crop Image";
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_crop_image;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }
}
